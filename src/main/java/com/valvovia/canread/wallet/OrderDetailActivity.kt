/*
 * Shows one wallet order in full, with a title-bar button that opens the feedback screen. start
 * passes the order as a Parcelable extra under "orderItem", and onCreate reads it back. If the
 * extra is missing, the screen toasts and closes. Otherwise onCreate stores the order in
 * orderItem, sets up the title bar, fills the views through showOrder, sends OrderDetailShowEvent
 * and shows the more button, whose clicks reach onClick.
 */
package com.valvovia.canread.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityOrderDetailBinding
import com.valvovia.canread.net.OrderDetailShowEvent
import com.valvovia.canread.net.service.QueryOrderItem
import com.valvovia.canread.setting.feedback.FeedbackActivity
import com.valvovia.canread.util.formatPercent
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers
import com.valvovia.util.ToastHelper
import date.DateFormatter
import ext.TitleBarUtils

class OrderDetailActivity : BaseActivity<ActivityOrderDetailBinding>() {


    /**
     * This is assigned in onCreate before showOrder runs; on the missing-extra path onCreate
     * returns first, so nothing may read it there.
     */
    private lateinit var orderItem: QueryOrderItem

    override fun getVBin(): ActivityOrderDetailBinding {
        return ActivityOrderDetailBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        // super.onClick runs for every view first; only the title bar's more button also opens
        // FeedbackActivity.
        if (v == mViewBinding.titleBar.more) {
            FeedbackActivity.start(this@OrderDetailActivity)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parcelableOrderItem = intent?.getParcelableExtra<QueryOrderItem>("orderItem")

        if (parcelableOrderItem == null) {
            ToastHelper.showLong(R.string.lb)

            finish()
            // Returning here skips all setup, so showOrder never meets an unassigned orderItem.
            return
        }

        orderItem = parcelableOrderItem

        TitleBarUtils.setup(this, mViewBinding.titleBar, getString(R.string.f9))

        showOrder(parcelableOrderItem)

        // The event is sent on each onCreate that finds an order, including after the activity is
        // recreated.
        Trackers.sendTrackData(OrderDetailShowEvent())
        val imageView = mViewBinding.titleBar.more
        imageView.setImageResource(R.mipmap.d0)
        imageView.setOnClickListener(this)
        imageView.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun showOrder(data: QueryOrderItem) {
        mViewBinding.orderTimeText.text = "$" + data.amount.formatPercent()

        // phoneText is shown only for status 0, with the lc string. Status 0 also colours
        // addressText j4, but the next block sets no addressText text for 0 or unknown codes, so
        // those keep the layout's text.
        when (orderItem.paymentStatus) {
            1 -> {
                mViewBinding.phoneText.visibility = View.GONE
            }

            2, 3 -> {
                mViewBinding.phoneText.visibility = View.GONE
            }

            0 -> {
                mViewBinding.phoneText.visibility = View.VISIBLE
                mViewBinding.phoneText.text = getString(
                        R.string.lc,
                )
                mViewBinding.addressText.setTextColor(getColor(R.color.j4))
            }

            else -> {
                mViewBinding.phoneText.visibility = View.GONE
            }
        }

        when (orderItem.paymentStatus) {
            1 -> {
                mViewBinding.addressText.text = getString(
                        R.string.lh,
                )
                mViewBinding.addressText.setTextColor(getColor(R.color.c7))
            }

            2 -> {
                mViewBinding.addressText.text = getString(
                        R.string.ld,
                )
                mViewBinding.addressText.setTextColor(getColor(R.color.j4))
            }

            3 -> {
                mViewBinding.addressText.text = getString(R.string.lg)
                mViewBinding.addressText.setTextColor(getColor(R.color.jo))
            }
        }

        // Views are filled by field, not by their ids: orderIdText gets channelName, statusText
        // gets flowNo and priceText gets the creation time.
        mViewBinding.productText.text = "$" + data.amount.formatPercent() + " USD"
        mViewBinding.orderIdText.text = data.channelName
        mViewBinding.statusText.text = data.flowNo
        // The value falls back to orderItem's outTradeNo when data's is null or empty, just as the
        // time below uses orderItem's when data's createdAtUnix is zero or less.
        mViewBinding.remarkText.text = if (data.outTradeNo.isNullOrEmpty()) orderItem.outTradeNo else data.outTradeNo
        mViewBinding.priceText.text = if (data.createdAtUnix <= 0) {
            DateFormatter.format(orderItem.createdAtUnix * 1000, "MM/dd/yyyy HH:mm")
        } else {
            DateFormatter.format(data.createdAtUnix * 1000, "MM/dd/yyyy HH:mm")
        }



        // The footerLayout is shown only for a positive refundTimeUnix; zero or less hides it.
        if (data.refundTimeUnix > 0) {
            mViewBinding.footerLayout.visibility = View.VISIBLE
            mViewBinding.nameText.text = DateFormatter.format(data.refundTimeUnix * 1000, "MM/dd/yyyy HH:mm")
        } else {
            mViewBinding.footerLayout.visibility = View.GONE
        }


        var payString = data.coins.toString() + " " + getString(R.string.dc)

        // Bonus is added only when positive: coins 500 with bonus 50 gives 500, the dc string,
        // then + 50 and the cf string.
        if (data.bonus > 0) {
            payString += " + " + data.bonus.toString() + " " + getString(R.string.cf)
        }

        mViewBinding.payText.text = payString
    }

    companion object {
        /**
         * The order is stored under the same "orderItem" key that onCreate reads.
         */
        fun start(context: Context, orderItem: QueryOrderItem) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("orderItem", orderItem)
            context.startActivity(intent)
        }
    }

}
