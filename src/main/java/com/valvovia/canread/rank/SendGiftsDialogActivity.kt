/*
 * Shows a bottom-anchored window, 70 percent of the app screen tall, where the user picks a gift
 * for a book and sends it. On create it loads the gift list into a three-column grid and fetches
 * the coin balance. The balance is fetched again on each resume and after each successful send.
 * The adapter, the gift remembered for an ad and the cached balance are shared state. The send
 * button reads the adapter's selected gift and either plays a rewarded ad first or sends at once.
 * A send priced above a known cached balance opens the charge page instead of calling the server.
 */
package com.valvovia.canread.rank

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.BookUnlockApi
import api.GiftApi
import com.blankj.utilcode.util.ScreenUtils
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivitySendGiftsDialogBinding
import com.valvovia.canread.net.service.GiftModel
import com.valvovia.canread.net.service.SendGiftParam
import com.valvovia.canread.net.service.UserBalanceModel
import com.valvovia.canread.util.SpacingItemDecoration
import com.valvovia.canread.web.WebDialogActivity
import com.valvovia.fanread.R
import com.valvovia.plugin.ads.AdsProxy
import com.valvovia.plugin.ads.AdsRewardedCallback
import com.valvovia.plugin.ads.AidType
import com.valvovia.plugin.ads.CustomReceiveModel
import com.valvovia.user.LoginStorage
import com.valvovia.util.ToastHelper
import com.welbefen.network.BaseModel
import com.welbefen.network.RetrofitManager
import kotlinx.coroutines.launch
import logging.Logger

class SendGiftsDialogActivity : BaseActivity<ActivitySendGiftsDialogBinding>() {

    /**
     * Created on the first gift list and null until then, so getSelectedGift and selectGift find
     * no gifts before data arrives.
     */
    private var adapter: SendGiftAdapter? = null
    /**
     * Remembers the gift an ad was played for, because the ad callback receives no gift and reads
     * this field once the reward is earned.
     */
    private var selectedGift: GiftModel? = null
    /**
     * Gold from the last successful balance query; while it is null, requestSendGifts skips its
     * local price check and leaves it to the server.
     */
    private var coinBalance: Int? = null

    /**
     * Returns 0 when the activity was started without the extra.
     */
    private fun getBookId(): Long {
        return intent.getLongExtra("bookId", 0)
    }

    companion object {
        /**
         * Puts the book id in the "bookId" extra that getBookId reads back.
         */
        fun launch(context: Context, bookId: Long) {
            val intent = Intent(context, SendGiftsDialogActivity::class.java).apply {
                putExtra("bookId", bookId)
            }
            context.startActivity(intent)
        }
    }

    override fun getVBin(): ActivitySendGiftsDialogBinding {
        return ActivitySendGiftsDialogBinding.inflate(layoutInflater)
    }

    private fun showChargeDialog() {
        WebDialogActivity.showCharge(this@SendGiftsDialogActivity, null, "4", "4")
    }

    private val sendGiftWithAdCallback: AdsRewardedCallback = object : AdsRewardedCallback("SendGiftsDialogActivity") {

        override fun getCustomData(responseId: String?, callbackExtra: Any?): String? {
            // Hands the extra back unchanged when it is a String, otherwise null.
            return callbackExtra as? String
        }

        // Sends the remembered gift only when the ad closed with the reward earned; a skipped ad
        // sends nothing.
        override fun onAdDismissed(earnedReward: Boolean) {
            super.onAdDismissed(earnedReward)
            selectedGift?.apply {
                if (earnedReward) {
                    requestSendGifts(this)
                }
            }
        }
    }

    private fun playRewardedAdFor(gift: GiftModel) {
        selectedGift = gift
        // The user id goes into the model that toGson serializes, and that string is passed along
        // with the ad.
        val customData = CustomReceiveModel(4, LoginStorage.uid)
            .toGson()
        AdsProxy.playRewardedAd(AidType.rank, this@SendGiftsDialogActivity, sendGiftWithAdCallback, customData)
    }

    /**
     * Builds the adapter and grid only on the first call. Each call then resets counts, submits
     * the list, and either selects the first gift or shows the error layout when the list is
     * empty.
     */
    private fun refreshUI(gifts: List<GiftModel>) {
        if (null == adapter) {
            adapter = SendGiftAdapter(
                this@SendGiftsDialogActivity,
                { gift ->
                    // 选中 礼物
                    selectGift(gift)
                },
                { gift ->
                    // 计算总分数
                    showTotalScore(gift)
                },
            )
            mViewBinding.giftList.apply {
                adapter = this@SendGiftsDialogActivity.adapter
                layoutManager = GridLayoutManager(
                    this@SendGiftsDialogActivity, 3,
                    RecyclerView.VERTICAL, false
                )
                addItemDecoration(SpacingItemDecoration(6.0f, 4.0f, false))
            }
        }
        // Each reload sets every count back to 1, so a count picked earlier is lost.
        gifts.forEach {
            it.selectCount = 1
        }
        adapter!!.submitGifts(gifts)

        if (gifts.isEmpty()) {
            mViewBinding.errorLayout.visibility = View.VISIBLE
        } else {
            mViewBinding.errorLayout.visibility = View.GONE
            // With no argument, selectGift picks the first gift in the adapter's list.
            selectGift()
        }
    }

    /**
     * Returns the whole response, or null on failure or error; a failure that carries a message
     * also shows it as a toast.
     */
    private suspend fun queryCoins(): BaseModel<UserBalanceModel>? {
        val resp = RetrofitManager.requestAsync(
            BookUnlockApi::class.java,
            call = {
                it.getUserBalance()
            },
            onSuccess = { it },
            onFail = {
                if (!it.msgText.isNullOrEmpty()) {
                    ToastHelper.showShort(it.msgText!!)
                }
                Logger.e("DownloadDialog", "queryCoin fail, ${it.code}, ${it.msgText}")
                null
            },
            onError = {
                Logger.e("DownloadDialog", "queryCoin error, $it")
                null
            },
            scope = lifecycleScope,
        ).await()
        return resp
    }

    private fun refreshBalance() {
        lifecycleScope.launch {
            // apply caches gold into coinBalance as a side effect; balance stays null when the
            // response or its data is missing.
            val balance = queryCoins()?.data?.apply {
                coinBalance = gold
            }
            if (balance != null) {
                val str = String.format(getString(R.string.send_gifts_coins_balance), coinBalance)
                val text = SpannableString(str)
                // The span runs from the first ASCII or full-width colon up to, but not including,
                // the first space. For "Balance：120 coins" that gives indices 7 to 11, so "：120"
                // is highlighted.
                val startIndex = str.indexOfAny(charArrayOf(':', '：'))
                val endIndex = str.indexOf(" ")
                text.setSpan(HighlightSpan(this@SendGiftsDialogActivity), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                mViewBinding.balanceText.text = text
                mViewBinding.balanceText.visibility = View.VISIBLE
            } else {
                mViewBinding.balanceText.visibility = View.GONE
            }
        }
    }

    private fun requestGiftList() {
        // Avoids stacking a second loader when a retry comes while one is showing.
        if (!isShowLoad()) {
            showLoad()
        }
        RetrofitManager.request(GiftApi::class.java,
            call = {
                it.getGifts()
            }, onSuccess = { resp ->
                resp.data?.apply {
                    refreshUI(this)
                }
                closeLoad()
            }, onFail = {
                closeLoad()
                mViewBinding.errorLayout.visibility = View.VISIBLE
                Logger.e("TopFansActivity", "requestGiftList fail, ${it.code}, ${it.msgText}")
            }, onError = {
                closeLoad()
                mViewBinding.errorLayout.visibility = View.VISIBLE
                Logger.e("TopFansActivity", "requestGiftList error, $it")
            })
    }


    private fun requestSendGifts(gift: GiftModel) {
        // Compares gift.priceCount with the cached balance; for example, a balance of 50 and a
        // price of 80 opens the charge page, and no request is made.
        coinBalance?.let {
            if (it < gift.priceCount) {
                showChargeDialog()
                return@requestSendGifts
            }
        }

        // Each request callback closes this loader, whatever the outcome.
        showLoad()
        lifecycleScope.launch {
            val result = RetrofitManager.requestAsync(
                GiftApi::class.java,
                call = {
                    it.sendGift(
                        SendGiftParam(
                            bookID = getBookId(),
                            giftID = gift.id,
                            num = gift.selectCount,
                        )
                    )
                },
                onSuccess = { resp ->
                    closeLoad()
                    resp.status
                },
                onFail = {
                    closeLoad()
                    Logger.e("TopFansActivity", "requestSendGifts fail, ${it.status}, ${it.message}")
                    it.status
                },
                onError = {
                    closeLoad()
                    Logger.e("TopFansActivity", "requestSendGifts error, $it")
                },
            ).await()
            // Status 0 shows the result dialog, fetches the balance again and preloads the next
            // rewarded ad. Status 70004 opens the charge page. Any other value, including an
            // error, is dropped silently.
            when (result) {
                0 -> {
                    SendGiftsResultDialog(this@SendGiftsDialogActivity, gift).show()
                    refreshBalance()
                    preloadRewardedAd()
                }

                70004 -> showChargeDialog()
                else -> {
                    // ignore
                }
            }
        }
    }

    /**
     * Preloading means the next ad-type send can play without waiting for a load.
     */
    private fun preloadRewardedAd() {
        AdsProxy.preLoadRewardedAd(
            this@SendGiftsDialogActivity,
            AidType.rank,
            "rank_ads"
        )
    }

    /**
     * Selection lives in each model's isSelect flag, not in the activity; returns null when there
     * is no adapter or nothing is selected.
     */
    fun getSelectedGift() = adapter?.getGifts()?.firstOrNull { it.isSelect }

    @SuppressLint("SetTextI18n")
    private fun showTotalScore(gift: GiftModel) {
        mViewBinding.countText.text = String.format(
            getString(R.string.total_x),
            gift.scoreCount
        )
        mViewBinding.sendButton.isEnabled = true
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectGift(selected: GiftModel? = null) {
        val gifts = adapter?.getGifts()
        val gift = selected ?: gifts?.firstOrNull()
        if (null == gift) {
            mViewBinding.sendButton.isEnabled =  false
            return
        }
        gifts?.forEach {
            it.isSelect = it.id == gift.id
        }
        adapter?.notifyDataSetChanged()

        showTotalScore(gift)
    }

    private fun refreshData() {
        requestGiftList()
        refreshBalance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Width matches the parent and height is 70 percent of the app screen; for example, 2000
        // px gives 1400 px, anchored to the bottom.
        val params: WindowManager.LayoutParams = window.attributes
        params.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ScreenUtils.getAppScreenHeight() * 70 / 100
        }
        window.attributes = params
        window.setGravity(Gravity.BOTTOM)

        mViewBinding.closeButton.setOnClickListener(this)
        mViewBinding.sendButton.setOnClickListener(this)

        // Retry reloads both the gift list and the balance.
        mViewBinding.errorLayout.setOnRefreshClickListener {
            refreshData()
        }

        refreshData()
        preloadRewardedAd()
    }

    override fun onClick(view: View, id: Int) {
        super.onClick(view, id)
        when (view) {
            mViewBinding.closeButton -> {
                finish()
            }

            mViewBinding.sendButton -> {
                // Does nothing when no gift is selected. Ad-type gifts are sent only after the
                // rewarded ad, and the others are sent at once.
                getSelectedGift()?.apply {
                    if (isAdType) {
                        playRewardedAdFor(this)
                    } else {
                        requestSendGifts(this)
                    }
                }

            }

            else -> {
                // ignore
            }
        }
    }

    override fun startAnimation() {
        super.startAnimation()
        // The new window enters with dialog_enter while the screen behind it holds with
        // dialog_stay.
        overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_stay)
    }

    override fun endAnimation() {
        super.endAnimation()
        // On close, the window leaves with dialog_exit while the screen behind stays.
        overridePendingTransition(R.anim.dialog_stay, R.anim.dialog_exit)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume picks up coins added on the charge page after the user returns.
        refreshBalance()
    }
}
