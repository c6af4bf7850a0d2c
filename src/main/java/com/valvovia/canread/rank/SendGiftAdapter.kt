/*
 * Shows a gift list where tapping a row reports that gift through onSelect. The selected non-ad
 * gift shows minus and plus buttons that change its selectCount. Holding either button posts a
 * Runnable on a main-thread Handler, which steps the count about every 100 ms after a 500 ms
 * lead-in. A quick release counts as one step. Each accepted step goes through adjustCount, which
 * keeps the count within 1 to 99 and calls changeCount. The repeating flag, lastRepeatTime and
 * handler are shared by every button listener in the adapter.
 */
package com.valvovia.canread.rank

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemSendGiftBinding
import com.valvovia.canread.net.service.GiftModel
import com.valvovia.fanread.R

/**
 * 送礼物列表，选中的礼物可加减数量
 */
class SendGiftAdapter(val context: Context, val onSelect: (GiftModel) -> Unit, val changeCount: (GiftModel) -> Unit) :
    RecyclerView.Adapter<SendGiftAdapter.GiftViewHolder>() {

    private val gifts = arrayListOf<GiftModel>()

    class GiftViewHolder(val binding: ItemSendGiftBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = gifts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val binding = ItemSendGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftViewHolder(binding)
    }

    /**
     * Rebinds the whole row on each call, so new touch listeners, capturing this position's gift,
     * replace any left on a recycled holder.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val gift = gifts[position]
        val giftBinding: ItemSendGiftBinding = holder.binding
        giftBinding.giftDrawView.setImageURI(gift.image)
        giftBinding.titleText.isVisible = gift.isAdType
        giftBinding.subtitleText.text = if (gift.isAdType) {
            context.getString(R.string.gt)
        } else {
            // Any '+' in the format string is removed before the price is formatted into it.
            String.format(context.getString(R.string.n8).replace("+", ""), gift.price)
        }
        giftBinding.bottomDivider.isSelected = gift.isSelect
        if (gift.isSelect) {
            giftBinding.subtitleText.setTextColor(context.getColor(R.color.jo))
            if (!gift.isAdType) {
                val icIncDec = giftBinding.incDecControls
                icIncDec.linearLayout.isVisible = true
                icIncDec.editText.setText(gift.selectCount.toString())

                // 减按钮
                icIncDec.minus.setOnTouchListener(
                    IncDecTouchListener(
                        icIncDec.editText,
                        gift,
                        -1
                    )
                )
                // 加按钮
                icIncDec.plus.setOnTouchListener(
                    IncDecTouchListener(
                        icIncDec.editText,
                        gift,
                        1
                    )
                )
            } else {
                giftBinding.incDecControls.linearLayout.isVisible = false
            }
        } else {
            giftBinding.subtitleText.setTextColor(context.getColor(R.color.jn))
            giftBinding.incDecControls.linearLayout.isVisible = false
        }

        giftBinding.root.setOnClickListener {
            onSelect.invoke(gift)
        }

    }

    private fun adjustCount(edt: EditText, gift: GiftModel, change: Int) {
        val newCount = gift.selectCount.plus(change)
        // Example: at 99, a +1 gives 100 and is refused. Clearing repeating here also ends a
        // running hold loop, because the Runnable then stops reposting itself.
        if (newCount > 99 || newCount < 1) {
            // 数量限制在1到99之间
            repeating = false
            return
        }
        gift.selectCount = newCount
        edt.setText(newCount.toString())
        changeCount.invoke(gift)
    }

    fun submitGifts(lists: List<GiftModel>) {
        gifts.clear()
        gifts.addAll(lists)
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, not a copy, so callers see the selection and count changes made here.
     */
    fun getGifts(): ArrayList<GiftModel> = gifts

    /**
     * True while a button is held; the Runnable checks it before running and reposting.
     */
    private var repeating = false
    /**
     * Time of the last repeat step. On press it is set 500 ms ahead, so the first step waits for
     * the lead-in.
     */
    private var lastRepeatTime: Long = 0
    private val handler = Handler(Looper.getMainLooper())
    private val repeatInterval = 100


    inner class IncDecTouchListener(
        private val edt: EditText, private val gift: GiftModel, private val change: Int
    ) : View.OnTouchListener {
        private var pressRepeatTime: Long = 0

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The Runnable first runs on a later main-loop pass, after repeating has
                    // already been set to true below.
                    startRepeating(edt, gift, change)
                    repeating = true
                    lastRepeatTime = System.currentTimeMillis() + 500
                    pressRepeatTime = lastRepeatTime
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 停止递归
                    repeating = false
                    // Drops every pending callback of the shared handler, so a queued next run of
                    // the loop never happens.
                    handler.removeCallbacksAndMessages(null)

                    // 尚未开始连续调整就松开，算作一次点击
                    if (lastRepeatTime == pressRepeatTime &&
                        System.currentTimeMillis() - lastRepeatTime < this@SendGiftAdapter.repeatInterval) {
                        adjustCount(edt, gift, change)
                    }

                }
            }
            // Consuming every event means the buttons' own click handling never runs, so counting
            // happens only through this listener.
            return true
        }
    }

    private fun startRepeating(edt: EditText, gift: GiftModel, change: Int) {
        val runnable = object : Runnable {
            override fun run() {
                if (repeating) {
                    // 处理点击事件
                    val now = System.currentTimeMillis()
                    val delta = now - lastRepeatTime
                    if (delta >= repeatInterval) {
                        lastRepeatTime = now
                        adjustCount(edt, gift, change)
                    }

                    // 继续递归
                    handler.postDelayed(this, (repeatInterval - delta % (repeatInterval * 10)))
                }
            }
        }

        // 启动递归
        handler.post(runnable)
    }
}
