/*
 * A locked-chapter panel that, for each bound page, shows or hides itself, fills in coin, bonus,
 * price and discount text, and wires the unlock choices to a ReaderViewCallBack. bindPage is the
 * entry point: for an invalid page it hides the view and stops any wait timer; otherwise it
 * applies colours, keeps its arguments in unlockParams and toggles each optional section from
 * ReadBookSource flags. onClick and requestAdUnlock read unlockParams, so they do nothing until
 * bindPage has run for a valid page. The wait-free row owns a CountDownTimer that is cancelled
 * whenever the view is bound again.
 */
package com.valvovia.readbook.ui

import android.content.Context
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.valvovia.canread.databinding.LayoutLockViewBinding
import com.valvovia.canread.net.AppAdsUnlockClick
import com.valvovia.canread.net.AppAdsUnlockShow
import com.valvovia.canread.net.MultiUnlockShowEvent
import com.valvovia.fanread.R
import com.valvovia.readbook.ReadBookSource
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.model.TextChapter
import com.valvovia.readbook.ui.adapter.BaseReadBookAdapter
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.util.ClickUtils
import com.valvovia.util.ToastHelper
import page.TextPage

class LockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val binding = LayoutLockViewBinding.inflateInto(LayoutInflater.from(context), this)
    private var unlockParams: UnlockParams? = null
    private var position = 0
    /**
     * Held so bindPage and bindWaitFree can cancel a running countdown before hiding the view or
     * starting another.
     */
    private var waitTimer: CountDownTimer? = null
    init {
        binding.apply {
            secondConstraintLayout.setOnClickListener(this@LockView)
            secondImageView.setOnClickListener(this@LockView)
            thirdImageView.setOnClickListener(this@LockView)
        }
    }
    /**
     * Keeps the arguments of the last valid bindPage call so the click handlers act on that same
     * page and book.
     */
    class UnlockParams(
        val readBookSource: ReadBookSource,
        private val adapter: BaseReadBookAdapter,
        val callback: ReaderViewCallBack,
        val textPage: TextPage,
        val book: Book
    )

    fun bindPage(
        readBookSource: ReadBookSource,
        adapter: BaseReadBookAdapter,
        callback: ReaderViewCallBack,
        textPage: TextPage,
        book: Book,
        model: Int,
        coins: Int,
        bonus: Int,
        position : Int
    ) {
        this.position = position
        /**
         * An invalid page returns before unlockParams is replaced, so it still holds the previous
         * page's values.
         */
        if(!textPage.isValid){
            visibility = View.GONE
            waitTimer?.cancel()
            return
        }
        visibility = View.VISIBLE
        applyTheme(readBookSource, model)
        unlockParams = UnlockParams(readBookSource, adapter, callback, textPage, book)
        /**
         * Negative coin and bonus counts are shown as 0.
         */
        binding.secondTextView.text = context.getString(R.string.er, maxOf(coins, 0))
        binding.fourthTextView.text = context.getString(R.string.eq, maxOf(bonus, 0))
        Trackers.also {
            it.sendTrackData(MultiUnlockShowEvent("3", book.mId.toString()))
        }
        val halfPage = readBookSource.pageHeight
        val chapterLayout = textPage.textChapter
        /**
         * The ad row shows only when fontSize is 0, paddingTop is not 1 and pageHeight is
         * positive; the text gets pageHeight and pageWidth as its two format arguments.
         */
        if ((readBookSource.fontSize == 0 && readBookSource.paddingTop != 1) && halfPage > 0) {
            Trackers.also {
                it.sendTrackData(AppAdsUnlockShow(book.mId, chapterLayout.chapter.chapterId))
            }
            binding.firstConstraintLayout.visibility = View.VISIBLE
            binding.firstConstraintLayout.setOnClickListener {
                requestAdUnlock(chapterLayout.chapter.chapterId)
            }
            binding.firstTextView.text =
                String.format(context.getString(R.string.read_ad_for_free), halfPage, readBookSource.pageWidth)
        } else {
            binding.firstConstraintLayout.visibility = View.GONE
        }
        binding.firstImageView.isSelected = readBookSource.autoPageEnabled
        /**
         * The toggle sends the opposite of the current autoPageEnabled to the callback; the
         * image's selected state is read from the source at bind time and only changes on the next
         * bind.
         */
        binding.thirdLinearLayout.setOnClickListener { callback.applyUnlockStatus(!readBookSource.autoPageEnabled) }
        if (readBookSource.isUnlockPending) {
            val welfare = binding.lockWelfareBinding
            // Inside this branch the flag is always true, so the row is shown.
            welfare.rootLayout.isVisible = readBookSource.isUnlockPending
            welfare.rootLayout.setOnClickListener {
                callback.goWelfare()
            }
        } else {
            binding.lockWelfareBinding.rootLayout.isVisible = false
        }
        if (readBookSource.isBuyPending) {
            val free = binding.lockFreeBinding
            free.rootLayout.isVisible = readBookSource.isBuyPending
            free.rootLayout.setOnClickListener {
                callback.goLimitFree()
            }
        } else {
            binding.lockFreeBinding.rootLayout.isVisible = false
        }
        /**
         * Runs on every valid bind; bindWaitFree cancels any running timer first.
         */
        bindWaitFree(callback, textPage.textChapter)
        /**
         * With the discount shown, the original price is wrapped in parentheses and styled from
         * the first "(" through the first ")", e.g. "12 (20)" styles "(20)".
         */
        if (readBookSource.isDiscountCountdown && textPage.discount > 0) {
            binding.thirdTextView.text = context.getString(R.string.f_, textPage.discount)
            binding.thirdTextView.visibility = View.VISIBLE
            val text = context.getString(
                R.string.mr,
                textPage.price,
                "(${textPage.originalPrice})"
            )
            val spannableString = SpannableString(text)
            val start = text.indexOf("(")
            val end = text.indexOf(")") + 1
            spannableString.setSpan(StrikethroughSpan(), start, end, 0)
            // The true argument makes 13 a dip size rather than pixels.
            spannableString.setSpan(AbsoluteSizeSpan(13, true),start, end,0)
            spannableString.setSpan(ForegroundColorSpan(context.getColor(R.color.d2)),start, end,0)
            binding.fifthTextView.text = spannableString
        } else {
            binding.thirdTextView.visibility = View.GONE
            // Without a discount the second argument is empty, so no crossed-out price appears.
            binding.fifthTextView.text = context.getString(R.string.mr, textPage.price, "")
        }
    }

    fun onRecycle() {

    }

    /**
     * In night theme model is ignored; in day theme model 1 and 2 pick their own backgrounds and
     * any other value uses the default set.
     */
    fun applyTheme(readBookSource: ReadBookSource, model: Int) {
        if (CanreadConfig.isNightTheme) {
            binding.thirdView.setBackgroundResource(R.drawable.nd)
            binding.fourthView.setBackgroundResource(R.color.bz)
            binding.secondView.setBackgroundResource(R.color.bz)
            binding.sixthTextView.setTextColor(0x80FFFFFF.toInt())
            binding.secondTextView.setTextColor(0x80FFFFFF.toInt())
            binding.seventhTextView.setTextColor(0x80FFFFFF.toInt())
            binding.fourthTextView.setTextColor(0x80FFFFFF.toInt())
            binding.eighthTextView.setTextColor(0xccffffff.toInt())
            binding.ninthTextView.setTextColor(ContextCompat.getColor(context, R.color.kg))
            binding.tenthTextView.setTextColor(ContextCompat.getColor(context, R.color.kg))
            binding.fifthView.setBackgroundResource(R.drawable.mn)
        } else {
            binding.sixthTextView.setTextColor(0xffb3b3b3.toInt())
            binding.secondTextView.setTextColor(0xffb3b3b3.toInt())
            binding.seventhTextView.setTextColor(0xffb3b3b3.toInt())
            binding.fourthTextView.setTextColor(0xffb3b3b3.toInt())
            binding.eighthTextView.setTextColor(0xff808080.toInt())
            binding.ninthTextView.setTextColor(ContextCompat.getColor(context, R.color.jn))
            binding.tenthTextView.setTextColor(ContextCompat.getColor(context, R.color.jn))
            binding.fifthView.setBackgroundResource(R.drawable.k5)
            when (model) {
                1 -> {
                    binding.thirdView.setBackgroundResource(R.drawable.ne)
                    binding.fourthView.setBackgroundResource(R.color.j3)
                    binding.secondView.setBackgroundResource(R.color.j3)
                }
                2 -> {
                    binding.thirdView.setBackgroundResource(R.drawable.nc)
                    binding.fourthView.setBackgroundResource(R.color.j2)
                    binding.secondView.setBackgroundResource(R.color.j2)
                }
                else -> {
                    binding.thirdView.setBackgroundResource(R.drawable.nb)
                    binding.fourthView.setBackgroundResource(R.color.kg)
                    binding.secondView.setBackgroundResource(R.color.kg)
                }
            }

        }
        val isShield = readBookSource.autoPageEnabled
    }


    fun onReset() {
    }

    /**
     * A wait-free chapter's lock offers to open it after a wait, one chapter at a time. While it
     * waits, the time left counts down, and the chapter list is fetched again when it is over.
     */
    private fun bindWaitFree(callback: ReaderViewCallBack, chapter: TextChapter) {
        waitTimer?.cancel()
        val row = binding.eleventhTextView
        // The row shows when the chapter is counting down, can start a wait, or names another
        // chapter being unlocked; clearing the listener stops one from an earlier bind firing on a
        // row that now only shows text.
        row.isVisible = chapter.isWaitFree == 1 || chapter.needWaitFree == 1 || chapter.unlockChapterTitle.isNotEmpty()
        row.setOnClickListener(null)
        binding.fourthImageView.isVisible = row.isVisible
        binding.fourthImageView.setOnClickListener { callback.showWaitQuestionDialog(binding.fourthImageView) }
        val chapterId = chapter.chapter.chapterId
        // isWaitFree is tested first, so a chapter with both flags counts down rather than
        // offering to start.
        when {
            // waitTime is in seconds; the timer runs waitTime * 1000 ms and ticks every second.
            chapter.isWaitFree == 1 -> waitTimer = object : CountDownTimer(chapter.waitTime * 1000, 1000) {
                override fun onTick(left: Long) {
                    // Adding 1 after the integer division rounds the seconds up, e.g. 59500 ms
                    // left shows 60 seconds, as "01:00", rather than 59.
                    row.text = context.getString(R.string.wait_free_left, DateUtils.formatElapsedTime(left / 1000 + 1))
                }

                // When the wait ends, the callback is asked to reload the chapter list with true.
                override fun onFinish() = callback.notifyChapterList(chapterId, true)
            }.start()
            chapter.needWaitFree == 1 -> {
                row.text = context.getString(R.string.wait_free_start, DateUtils.formatElapsedTime(chapter.nextWaitTime))
                row.setOnClickListener {
                    // Only a result of 0 reloads the chapter list, here with false; any other
                    // result leaves the row unchanged.
                    callback.unlockWaitFree(chapter) { if (it == 0) callback.notifyChapterList(chapterId, false) }
                }
            }
            else -> row.text = context.getString(R.string.wait_free_other, chapter.unlockChapterTitle)
        }
    }


    fun requestAdUnlock(chapterId: Long) {
        val unlockParams = unlockParams ?: return
        // With fontSize 2 a toast is shown instead, and no click event is sent.
        if(unlockParams.readBookSource.fontSize == 2){
            ToastHelper.showLong(R.string.ac)
            return
        }
        Trackers.also {
            it.sendTrackData(AppAdsUnlockClick(unlockParams.book.mId, chapterId))
        }
        unlockParams.callback.playAd(chapterId)
    }

    override fun onClick(view: View?) {
        if(!ClickUtils.isSingleClick()) return
        val unlockParams = unlockParams ?: return
        when (view?.id) {
            // Reads the book from readBookSource rather than unlockParams.book, and the !! throws
            // if it is null.
            R.id.f6 -> {
                unlockParams.callback.unlockChapter(
                    unlockParams.readBookSource.book!!,
                    unlockParams.textPage.textChapter.chapter,
                    unlockParams.readBookSource.autoPageEnabled
                )
            }
            // Both ids lead to the same batch unlock for the current chapter, passing the auto
            // flag.
            R.id.n7, R.id.n8 -> {
                unlockParams.callback.batchUnlock(
                    unlockParams.textPage.textChapter.chapter,
                    unlockParams.readBookSource.autoPageEnabled
                )
            }
        }
    }
}
