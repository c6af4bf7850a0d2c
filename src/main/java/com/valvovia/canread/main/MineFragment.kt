/*
 * Drives the profile tab. It binds the fragment as the single click listener for the header,
 * wallet, reward, membership and menu views, and onViewClick dispatches each view id to
 * activities, dialogs and tracking events. loadUser fetches the profile, merges it into
 * LoginStorage and renders it through showUserInfo, while queryCoin fills the three wallet
 * balances. Reloads come from onResume, pull-to-refresh and the retry button, and the settings and
 * user-info screens report back through onActivityResult, keyed by the request-code fields.
 * Depending on the fetch outcome, the screen switches between refreshLayout and netErrorLayout.
 */
package com.valvovia.canread.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import listener.ViewClickListener
import com.valvovia.canread.databinding.FragmentMineBinding
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.login.SignActivity
import com.valvovia.canread.net.AMainPageShowEvent
import com.valvovia.canread.net.AppPcEvent
import com.valvovia.canread.net.RechargeBtnClickEvent
import com.valvovia.canread.net.TaskEntranceClickEvent
import com.valvovia.canread.net.TaskEntranceShowEvent
import com.valvovia.canread.rate.BookRateUsDialog
import com.valvovia.canread.rate.MineRateUsDialog
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.setting.SettingActivity
import com.valvovia.canread.setting.UserInfoActivity
import com.valvovia.canread.setting.feedback.FeedbackActivity
import com.valvovia.canread.setting.language.LanguageActivity
import com.valvovia.canread.wallet.WalletActivity
import com.valvovia.canread.web.WebChargeActivity
import com.valvovia.common.AppConfig
import com.valvovia.fanread.R
import com.valvovia.plugin.pay.ChargeSuccessEvent
import com.valvovia.plugin.pay.GpBillingManager
import com.valvovia.plugin.pay.PayConstants
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginStorage
import com.valvovia.user.UserInfo
import com.welbefen.network.RetrofitManager
import com.welbefen.svgaplayer.SvgaLoaderFactory
import com.welbefen.svgaplayer.request.SvgaRequest
import com.welbefen.svgaplayer.util.RequestUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import api.BookUnlockApi
import api.UserApi
import api.syncUserInfo
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ext.TitleBarUtils

class MineFragment : BaseMainFragment<FragmentMineBinding>(), ViewClickListener, OnRefreshListener {
    var emptyRequestCode: Int = -1
    /**
     * Request codes passed to startForResult and matched in onActivityResult; they must stay
     * distinct or a result would run the wrong branch.
     */
    var settingRequestCode: Int = 101
    var userInfoRequestCode: Int = 102
    /**
     * Becomes true when the banner close click runs; no code in this class sets it back to false.
     */
    var bannerDismissed: Boolean = false

    /**
     * Routes every tap through onViewClick and registers pull-to-refresh and retry handling;
     * initViews runs it before the user can interact.
     */
    fun bindClickListeners() {
        mViewBinding.netErrorLayout.setOnRefreshClickListener(this)
        mViewBinding.refreshLayout.setOnRefreshListener(this)
        mViewBinding.reward.apply {
            bottomLayout.setOnClickListener(this@MineFragment)
            contentLayout.setOnClickListener(this@MineFragment)
        }
        mViewBinding.contentForm.apply {
            firstItem.setOnClickListener(this@MineFragment)
            fourthItem.setOnClickListener(this@MineFragment)
            secondItem.setOnClickListener(this@MineFragment)
            sixthItem.setOnClickListener(this@MineFragment)
            thirdItem.setOnClickListener(this@MineFragment)
            fifthItem.setOnClickListener(this@MineFragment)
        }
        mViewBinding.membership.apply {
            membershipLayout.setOnClickListener(this@MineFragment)
            joinButton.setOnClickListener(this@MineFragment)
        }
        mViewBinding.imageView.setOnClickListener(this@MineFragment)
        mViewBinding.headUserinfo.apply {
            constraintLayout.setOnClickListener(this@MineFragment)
            firstImageView.setOnClickListener(this@MineFragment)
        }
        mViewBinding.headWallet.root.setOnClickListener(this@MineFragment)
    }

    /**
     * Blanks the name, id line and avatar so the previous account's data is not left on screen
     * while refreshData reloads after settings.
     */
    fun clearUserInfo() {
        mViewBinding.headUserinfo.firstTextView.text = ""
        mViewBinding.headUserinfo.secondTextView.text = ""
        mViewBinding.headUserinfo.simpleDrawView.setImageURI("")
    }

    override fun createViewBinding(inflater: LayoutInflater): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater)
    }

    fun hideBanner() {
        mViewBinding.bannerLayout.visibility = View.GONE
        mViewBinding.imageView.visibility = View.GONE
    }

    /**
     * Collects the activity's version-point count while lifecycleScope is active: a count of 3
     * shows the contentForm indicator, and 0 or below hides it. If entranceActivity or its flow is
     * null, the coroutine ends without collecting.
     */
    fun observeInbox() {
        lifecycleScope.launch {
            entranceActivity?.getVersionPointFlow()?.collect { count: Int ->
                mViewBinding.contentForm.view.visibility =
                    if (count > 0) View.VISIBLE else View.GONE
            } ?: return@launch
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; a cancelled screen changes nothing here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.userInfoRequestCode) {
                // Re-reads LoginStorage rather than the returned Intent; if storage holds no user,
                // the header is left as it was.
                val userInfo: UserInfo? = LoginStorage.userInfo
                if (userInfo != null) {
                    this.showUserInfo(userInfo)
                }
            } else if (requestCode == this.settingRequestCode) {
                // Clears first so stale values are not visible during the reload that follows.
                clearUserInfo()
                refreshData()
            }
        }
    }

    override fun onLoginFailed(errorCode: Int?, errorMsg: String?, platform: String?) {
        super.onLoginFailed(errorCode, errorMsg, platform)
        // Swaps the content for the error layout, whose retry button leads back into refreshData
        // through the btn_refresh branch.
        mViewBinding.netErrorLayout.visibility = View.VISIBLE
        mViewBinding.refreshLayout.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: ChargeSuccessEvent) {
        // A completed charge changes the balances, so they are fetched again with the loading
        // overlay shown.
        queryCoin(true)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the data with false, the same call pull-to-refresh makes.
        super.refreshData(false)
        val svgaGift = mViewBinding.reward.svgaImageView
        val loader = SvgaLoaderFactory.getLoader(svgaGift.context)
        // The reward animation is loaded from this asset path and started again on every resume.
        val uri = RequestUtils.toUri("svga/reward_inter.svga")
        loader.enqueue(
            SvgaRequest.Builder(svgaGift.context)
                .setData(uri)
                .setImageView(svgaGift).build()
        )
        Trackers.sendTrackData(TaskEntranceShowEvent("profile"))
        Trackers.sendTrackData(AppPcEvent(""))
        GpBillingManager.onBillingReady()
    }

    /**
     * showLoading decides whether showLoad2 opens an overlay and whether the failure and error
     * paths close it with closeLoad2.
     */
    fun queryCoin(showLoading: Boolean) {
        if (showLoading) {
            super.showLoad2()
        }
        RetrofitManager.request(
            BookUnlockApi::class.java,
            { api -> api.getUserBalance() },
            { model ->
                entranceActivity?.closeLoad()

                // A response without data leaves the three balance texts unchanged.
                model.data?.let { balance ->
                    mViewBinding.headWallet.firstTextView.text = balance.bonus.toString()
                    mViewBinding.headWallet.secondTextView.text = balance.gold.toString()
                    mViewBinding.headWallet.thirdTextView.text = balance.points.toString()
                }
            },
            { model ->
                if (showLoading) {
                    super.closeLoad2()
                }
                // Failures are only logged with the server code and message; the balance texts
                // keep their earlier values.
                Logger.e(TitleBarUtils.getTag(this), "queryCoin fail, " + model.code + ", " + model.msg)
            },
            onError = { exception ->
                if (showLoading) {
                    super.closeLoad2()
                }
                Logger.e(TitleBarUtils.getTag(this), "queryCoin error, $exception")
            }
        )
    }

    /**
     * All three outcomes call finishRefresh so the pull-to-refresh spinner stops. A failed
     * response shows only the uid, while an exception switches to the error layout.
     */
    override fun loadUser(uid: Long) {
        RetrofitManager.request(
            UserApi::class.java,
            { it.getUserInfo() },
            { response ->
                super.hideLoading()
                mViewBinding.refreshLayout.finishRefresh()
                response.data?.let { model ->
                    val userInfo = LoginStorage.userInfo ?: UserInfo()
                    model.syncUserInfo(uid, userInfo)
                    LoginStorage.saveUserInfo(userInfo)
                    showUserInfo(userInfo, null)
                }
            },
            {
                super.hideLoading()
                // Only the id line is redrawn here, so any name and avatar already shown stay in
                // place.
                showUserInfo(null, uid)
                mViewBinding.refreshLayout.finishRefresh()
            },
            onError = {
                super.hideLoading()
                mViewBinding.refreshLayout.visibility = View.GONE
                mViewBinding.netErrorLayout.visibility = View.VISIBLE
                mViewBinding.refreshLayout.finishRefresh()
            }
        )
        // The balance query is issued right after the user request, without an overlay of its own.
        queryCoin(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayConstants) {
        queryCoin(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The spinner started by this gesture is stopped by the finishRefresh calls in loadUser's
        // callbacks.
        super.refreshData(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        bindClickListeners()
        observeInbox()
    }

    override fun onViewClick(view: View, viewId: Int) {
        // Tracking runs only while the fragment is attached, and then the tap is dispatched.
        if (context != null) {
            MineClickTracker.trackClick(viewId)
        }

        when (viewId) {
            R.id.dy -> {
                hideBanner()
                bannerDismissed = true
            }

            R.id.ez, R.id.membership_entry -> {
                // Opening membership requires a stored user and an attached context; otherwise the
                // tap does nothing more.
                if (LoginStorage.userInfo != null && context != null) {
                    entranceActivity?.showMembership("app_mine")
                    Trackers.sendTrackData(
                        TaskEntranceClickEvent("membership")
                    )
                }
            }

            R.id.r8 -> {
                if (LoginStorage.userInfo != null && context != null) {
                    entranceActivity?.showMembership("app_mine")
                    Trackers.sendTrackData(
                        TaskEntranceClickEvent("membership")
                    )
                }
            }

            R.id.btn_refresh -> {
                // Shows the activity's loading view and then reloads with refreshData's default
                // argument.
                entranceActivity?.showLoad()
                refreshData()
            }

            R.id.gd -> {
                // A login state of 4 opens the user-info screen for a result. Any other state
                // opens sign-in with the "profile_photo" source.
                if (LoginController.getLoginState() == 4) {
                    context?.let {
                        UserInfoActivity.startForResult(this, it, userInfoRequestCode)
                    }
                } else {
                    context?.let { SignActivity.launch(it, "profile_photo") }
                }
            }

            R.id.gi, R.id.gh -> {
                entranceActivity?.showRewards("app_mine")
                Trackers.sendTrackData(
                    TaskEntranceClickEvent("profile")
                )
            }

            R.id.recharge_button -> {
                context?.let {
                    // Opens the charge page with source "app_me" and "0", and the click event also
                    // carries "0".
                    WebChargeActivity.Companion.showCharge(it, "app_me", "0")
                    Trackers.sendTrackData(
                        RechargeBtnClickEvent("0"),
                    )
                }
            }

            R.id.kp -> {
                context?.let {
                    WalletActivity.start(it)
                }
            }

            R.id.mq -> {
                // Started for a result so that returning from settings clears and reloads the
                // header.
                context?.let { ctx ->
                    SettingActivity.startForResult(
                        this,
                        ctx,
                        settingRequestCode,
                    )
                }
            }

            R.id.qn -> {
                context?.let { ctx ->
                    ContentCopyrightDialog(ctx).show()
                    Trackers.sendTrackData(
                        AMainPageShowEvent("copyright claim"),
                    )
                }
            }

            R.id.qo -> {
                context?.let {
                    FeedbackActivity.start(it)
                }
            }

            R.id.qp -> {
                // RouterHandler is given the activity rather than the context, so the tap does
                // nothing while the fragment is detached.
                activity?.let { RouterHandler.openInbox(it) }
            }

            R.id.qq -> {
                context?.let {
                    LanguageActivity.launch(it, "profile")
                }
            }

            R.id.qr -> {
                context?.let { ctx ->
                    val isAdHidden = AppConfig.adHiddenFlow.value
                    if (isAdHidden) {
                        BookRateUsDialog(ctx).show()
                    } else {
                        MineRateUsDialog(ctx).show()
                    }
                    Trackers.sendTrackData(
                        TaskEntranceClickEvent("rate us"),
                    )
                }
            }

            R.id.qs -> {
                activity?.let { RouterHandler.openReadRecord(it) }
            }

        }
    }

    @SuppressLint("StringFormatInvalid", "UseCompatLoadingForDrawables")
    fun showUserInfo(userInfo: UserInfo? = null, uid: Long? = null) {
        if (userInfo != null) {
            mViewBinding.headUserinfo.simpleDrawView.setImageURI(userInfo.portrait)
            mViewBinding.headUserinfo.firstTextView.text = userInfo.nick
            mViewBinding.headUserinfo.secondTextView.apply {
                // A login state of 2 shows the unsigned text instead of the id; both branches use
                // the same color.
                if (LoginController.getLoginState() == 2) {
                    text = getString(R.string.account_unsigned)
                    setTextColor(ContextCompat.getColor(context, R.color.user_id_text))
                } else {
                    text =
                        getString(R.string.personal_profile_id, userInfo.uid.toString())
                    setTextColor(ContextCompat.getColor(context, R.color.user_id_text))
                }
            }

            // Showing a user brings back the content and hides the error layout left by a failed
            // load.
            mViewBinding.refreshLayout.visibility = View.VISIBLE
            mViewBinding.netErrorLayout.visibility = View.GONE
            updateVipState(userInfo.isVip)
        } else if (uid != null) {
            // The uid-only path changes just the id line and leaves the layout visibility as it
            // is.
            mViewBinding.headUserinfo.secondTextView.apply {
                text = getString(R.string.personal_profile_id, uid.toString())
                setTextColor(ContextCompat.getColor(context, R.color.user_id_text))
            }
        }
    }

    fun updateVipState(vip: Boolean) {
        // The VIP flag toggles the header badge and switches the membership title and button
        // between their VIP and normal strings.
        mViewBinding.headUserinfo.secondImageView.visibility = if (vip) View.VISIBLE else View.GONE
        mViewBinding.membership.apply {
            if (vip) {
                textView174.text = getString(R.string.membership_vip_title)
                joinButton.text = getString(R.string.membership_vip_button)
            } else {
                textView174.text = getString(R.string.membership_normal_title)
                joinButton.text = getString(R.string.membership_normal_button)
            }
        }
    }
}
