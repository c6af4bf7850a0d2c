/*
 * Shows a daily check-in dialog that lists each day's card and lets the user check in for today
 * or, once today is checked, watch a rewarded ad instead. Data from the constructor's DailyResp
 * goes through bindData in onCreate. bindData fills the adapter, sets the button texts and uses
 * computeAdType to choose which action button is visible. A successful check-in or an earned ad
 * reward calls the daily task API and rebinds with hasSigned set to true. bindData writes adType,
 * and the ad click handler and the reward response both read it, so a bind must come first.
 */
package com.valvovia.canread.main.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.Window
import api.DailyTaskApi
import com.valvovia.canread.databinding.DialogSignTaskBinding
import com.valvovia.canread.net.AppCheckInClick
import com.valvovia.canread.net.CheckInPopupEvent
import com.valvovia.canread.net.service.DailyInfoModel
import com.valvovia.canread.net.service.DailyResp
import com.valvovia.canread.util.SpacingItemDecoration
import com.valvovia.canread.util.setVipImageResource
import com.valvovia.canread.util.pickVipResource
import com.valvovia.canread.views.ToastRewardsDialog
import com.valvovia.canread.web.WebActivity
import com.valvovia.fanread.R
import com.valvovia.plugin.ads.AdsProxy
import com.valvovia.plugin.ads.AdsRewardedCallback
import com.valvovia.plugin.ads.AidType
import com.valvovia.plugin.ads.CustomReceiveModel
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginStorage
import com.valvovia.util.ToastHelper
import com.valvovia.util.setOnSafeClickListener
import com.valvovia.widget.dialog.CommonDialog
import com.welbefen.network.RetrofitManager
import logging.Logger
import ext.TitleBarUtils

class SignTaskDialog(
    private val isRemind: Boolean,
    private val checkInResp: DailyResp<List<DailyInfoModel>>,
    private val activity: Activity
) :
    CommonDialog<DialogSignTaskBinding>(activity, R.style.gx) {
    /**
     * Starts empty; every bindData replaces the contents of its dailyInfos list.
     */
    private val taskAdapter = SignCardAdapter(ArrayList())

    override fun configWindow(window: Window) {
        // Tapping outside does not close the dialog, so it closes only through dismiss, such as
        // from the close image or the rewards link.
        setCanceledOnTouchOutside(false)
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun dismiss() {
        // Destroys the rewarded ad through AdsProxy before every dismiss, whichever handler
        // triggers it.
        AdsProxy.destroyRewardedAd()
        super.dismiss()
    }

    override fun getVB(): DialogSignTaskBinding {
        return DialogSignTaskBinding.inflate(layoutInflater)
    }

    private fun bindViews() {
        dialogVB.recyclerView.addItemDecoration(SpacingItemDecoration(2f, 0f))
        dialogVB.recyclerView.adapter = taskAdapter
        // Works as a toggle whose selected state signToday sends as 1 or 0; each bind resets it
        // from isRemind.
        dialogVB.thirdLayout.setOnSafeClickListener {
            dialogVB.thirdLayout.isSelected = !dialogVB.thirdLayout.isSelected
        }
        dialogVB.secondText.setOnSafeClickListener {
            Trackers.sendTrackData(AppCheckInClick("check in"))
            signToday()
        }
        dialogVB.firstImage.setOnSafeClickListener {
            Trackers.sendTrackData(AppCheckInClick("close"))
            dismiss()
        }
        dialogVB.secondLayout.setOnSafeClickListener {
            Trackers.sendTrackData(AppCheckInClick("more rewards"))
            WebActivity.goRewards(context, "app_checkin_dialog")
            dismiss()
        }
        dialogVB.firstText.setOnSafeClickListener {
            Logger.e(TitleBarUtils.getTag(this), "看广告...")
            Trackers.sendTrackData(AppCheckInClick("watch ad"))
            // adType is null before the first bind, in which case 0 is sent along with the user
            // id; getCustomData hands this string back to the ad SDK.
            val callbackExtra = CustomReceiveModel(adType ?: 0, LoginStorage.uid).toGson()
            // Only adType 7 uses the points placement; 1, null and any other value use the sign
            // placement.
            val aidType = if (adType == 7) AidType.points else AidType.sign
            AdsProxy.playRewardedAd(
                aidType,
                activity,
                adCallBack,
                callbackExtra
            )
            adRequested = true
        }
    }

    private var adRequested = false

    /**
     * Lazy, so a single callback object is built on the first ad play and reused afterwards.
     */
    private val adCallBack: AdsRewardedCallback by lazy {
        object : AdsRewardedCallback("discover") {
            override fun getCustomData(responseId: String, callbackExtra: Any?): String? {
                return if (callbackExtra is String) callbackExtra else null
            }

            override fun onAdDismissed(earnedReward: Boolean) {
                super.onAdDismissed(earnedReward)
                // The reward is requested only when the ad reports an earned reward; closing the
                // ad early gives nothing.
                if (earnedReward) {
                    requestAdReward()
                }
            }
        }
    }

    private fun requestAdReward() {
        Logger.e(TitleBarUtils.getTag(this), "看广告获取奖励...")
        RetrofitManager.request(DailyTaskApi::class.java, { getTaskList() }, {
            // The reply can arrive after the host activity has closed, and in that case no dialog
            // is shown or rebound.
            if (activity.isFinishing || activity.isDestroyed) {
                return@request
            }
            it.data?.checkIn?.let {
                it.adReward?.let {
                    // Checks the adType from the bind before the ad. For example, type 1 with
                    // bonus 5 shows the bonus text with the reward animation, and type 7 shows
                    // extra.bonus with the points animation.
                    if (adType == 1 && it.bonus > 0) {
                        val adReward =
                            context.getString(R.string.gw, it.bonus)
                        val toastRewardsDialog =
                            ToastRewardsDialog(activity, adReward, "svga/reward_get.svga")
                        toastRewardsDialog.show()
                    } else if (adType == 7 && (it.extra?.bonus ?: 0L) > 0L) {
                        val adReward = context.getString(R.string.n9, it.extra?.bonus)
                        val toastRewardsDialog =
                            ToastRewardsDialog(activity, adReward, "svga/points_get.svga")
                        toastRewardsDialog.show()
                    }
                }
                // Rebinds from the server's updated state, which recomputes the counter, the
                // button texts and adType.
                bindData(it, true)
            }
        }, {
            it.msg?.let {
                ToastHelper.showLong(it)
            }
        }, onError = {
            Logger.e(TitleBarUtils.getTag(this), "getAdReward fail：${it.message}")
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindData(resp: DailyResp<List<DailyInfoModel>>, hasSigned: Boolean = false) {
        val dailyInfos = resp.info ?: emptyList()
        // Before check-in, today counts as the next day. With 3 of 7 days checked, the text shows
        // 4 before signing and 3 after signing.
        val currentDay = if (hasSigned) countChecked(dailyInfos) else countChecked(dailyInfos) + 1
        dialogVB.thirdText.text = dialogVB.thirdText.context.getString(R.string.f1, currentDay)
        val txtDays = dialogVB.thirdText
        val rect = Rect()
        val paint = txtDays.paint
        val str = txtDays.text.toString()
        paint.getTextBounds(str, 0, str.length, rect)
        dialogVB.thirdLayout.isSelected = isRemind
        // Clearing and then adding keeps the adapter's own list instance, and notifyDataSetChanged
        // redraws every card.
        taskAdapter.dailyInfos.clear()
        taskAdapter.dailyInfos.addAll(dailyInfos)
        taskAdapter.notifyDataSetChanged()
        // Once signed, the check-in button no longer accepts clicks.
        dialogVB.secondText.isEnabled = !hasSigned
        dialogVB.secondText.text = Html.fromHtml(getSignButtonText(dailyInfos, hasSigned))
        // When getAdRewardText returns null, firstText keeps whatever text it had before.
        getAdRewardText(resp)?.let {
            dialogVB.firstText.text = Html.fromHtml(it)
        }
        adType = computeAdType(resp)
        // Only one action button shows at a time: the ad button for types 1 and 7, otherwise the
        // check-in button.
        if (adType == 1 || adType == 7) {
            dialogVB.secondText.visibility = View.GONE
            dialogVB.firstText.visibility = View.VISIBLE
        } else {
            dialogVB.secondText.visibility = View.VISIBLE
            dialogVB.firstText.visibility = View.GONE
        }
        dialogVB.secondText.setBackgroundResource(pickVipResource(R.drawable.me))
        dialogVB.firstText.setBackgroundResource(pickVipResource(R.drawable.nk))
        dialogVB.fourthImage.setVipImageResource(R.mipmap.de)
        dialogVB.thirdImage.setVipImageResource(R.drawable.md)
        dialogVB.secondImage.setVipImageResource(R.mipmap.`as`)
    }

    /**
     * Null until the first bindData, then recomputed on every bind.
     */
    private var adType: Int? = null

    private fun getAdRewardText(resp: DailyResp<List<DailyInfoModel>>): String? {
        resp.adReward?.let {
            // Until the reward is received (receive other than 1), the plain ad text is used.
            // After that, with extra present and not hidden, current 2 and limit 5 fill the
            // counter text. Otherwise the result is null.
            if (it.receive != 1L) {
                return context.getString(R.string.gz)
            } else {
                if (it.extra != null && it.extra.hide != 1) {
                    return String.format(context.getString(R.string.h0), it.extra!!.current, it.extra!!.limit)
                }
            }
        }
        return null
    }

    // 1: the ad reward can still be claimed, 7: extra points videos are left; null while today is unchecked
    private fun computeAdType(resp: DailyResp<List<DailyInfoModel>>): Int? {
        // If any day flagged current is still unchecked, the result is null, so the check-in
        // button shows.
        if (resp.info?.any { it.current == 1 && it.checked == 0 } == true) {
            return null
        }
        resp.adReward?.let {
            // Order matters here, because an unclaimed ad reward (1) wins over extra videos (7).
            // With receive 1, extra current 2 and limit 5 the result is 7; with 5 of 5 it is null.
            if (it.hide != 1 && it.receive != 1L) {
                return 1
            }
        }
        resp.adReward?.let {
            if (it.extra != null && it.extra.hide != 1 && it.extra.current < it.extra.limit) {
                return 7
            }
        }
        return null
    }

    private fun getSignButtonText(
        dailyInfos: List<DailyInfoModel>,
        hasSigned: Boolean
    ) = if (hasSigned) {
        // After signing, the text depends on whether any day is still unchecked. If none is, it is
        // the same text used before signing.
        if (dailyInfos.any { it.checked == 0 }) {
            context.getString(R.string.gy)
        } else {
            context.getString(R.string.d5)
        }
    } else {
        context.getString(R.string.d5)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        // bindViews attaches the adapter and listeners before the first data bind; bindData then
        // runs with hasSigned false.
        bindData(checkInResp)

        Trackers.sendTrackData(CheckInPopupEvent("checkin"))

        // Preloads only the sign placement; the points placement is not preloaded here.
        AdsProxy.preLoadRewardedAd(
            activity,
            AidType.sign,
            "checkin"
        )
    }

    private fun countChecked(dailyInfos: List<DailyInfoModel>): Int {
        var checkedCount = 0
        for (info: DailyInfoModel in dailyInfos) {
            // Only checked == 1 counts; any other value is treated as unchecked.
            if (info.checked == 1) {
                checkedCount++
            }
        }
        return checkedCount
    }

    private fun requestTask() {
        // Refetches after a successful check-in, and only a success response leads to a rebind.
        RetrofitManager.request(DailyTaskApi::class.java, { getTaskList() }, {
            it.data?.checkIn?.let {
                bindData(it, true)
            }
        })
    }

    private fun signToday() {
        Logger.e(TitleBarUtils.getTag(this), "签到...")
        RetrofitManager.request(
            DailyTaskApi::class.java,
            { dailyCheckIn(if (dialogVB.thirdLayout.isSelected) 1 else 0) },
            { _ ->
                val currentTask = checkInResp.info?.firstOrNull { it.current == 1 }
                if (currentTask != null && currentTask.bonus > 0
                    && !activity.isFinishing && !activity.isDestroyed) {
                    val toastRewardsDialog = ToastRewardsDialog(
                        activity,
                        context.getString(R.string.gw, currentTask.bonus), "svga/reward_get.svga"
                    )
                    toastRewardsDialog.show()
                }
                // Runs whether or not a toast was shown, so the dialog switches to its signed
                // state.
                requestTask()
            },
            {
                it.msg?.let {
                    ToastHelper.showLong(it)
                }
            },
            onError = {
                Logger.e(TitleBarUtils.getTag(this), "signToday fail：${it.message}")
            })
    }
}
