/*
 * Runs the app's home screen: a view pager of four tab pages under a bottom bar, plus a daily
 * sign-in card, a welfare entry, a launch banner and in-app update prompts. onCreate registers for
 * EventBus, sends the user to StartUpActivity when no main host is set, stores a weak self
 * reference, and defers view setup until after layout. Post-login work runs once through
 * initAfterLogin, guarded by queryStarted. Server results are written into MutableStateFlows that
 * fragments reach through getters. The companion object holds state that other screens read, such
 * as deep link ads, the deep link state and whether the sign-in card is active.
 */
package com.valvovia.fanread

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import brabevel.AtomManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.component.ComponentCenter
import com.valvovia.canread.component.DeepLinkComponent
import com.valvovia.canread.databinding.ActivityEntranceBinding
import com.valvovia.canread.event.AppUpgradeEvent
import com.valvovia.canread.login.LoginCallback
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.login.SignActivity
import com.valvovia.canread.main.MainPagerAdapter
import com.valvovia.canread.main.guide.AdsDialog
import com.valvovia.canread.main.guide.DeepLinkDialogManager
import com.valvovia.canread.main.guide.SignTaskController
import com.valvovia.canread.main.guide.UpdateController
import com.valvovia.canread.main.mall.MallFragment
import com.valvovia.canread.main.self.ShelfFragment
import com.valvovia.canread.net.AFlexibleUpdateClickEvent
import com.valvovia.canread.net.AForcedUpdateClickEvent
import com.valvovia.canread.net.FlexibleUpdateShowEvent
import com.valvovia.canread.net.ForcedUpdateShowEvent
import com.valvovia.canread.net.SignInCardClickEvent
import com.valvovia.canread.net.SignInCardShowEvent
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.canread.net.service.CommonConfigModel
import com.valvovia.canread.net.service.DelayUnLockConfigGetModel
import com.valvovia.canread.net.service.MallTemplate
import com.valvovia.canread.net.service.RecommendModel
import com.valvovia.canread.net.service.TaskListModel
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.start.BannerManager
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.canread.web.WebActivity
import com.valvovia.canread.web.WebChargeActivity
import com.valvovia.canread.widget.RegisterGuideDialog
import com.valvovia.plugin.pay.GpBillingManager
import com.valvovia.readbook.data.entities.Book
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginInfo
import com.valvovia.user.LoginStorage
import com.valvovia.util.ToastHelper
import com.opensource.svgaplayer.SVGAImageView
import com.welbefen.network.BaseModel
import com.welbefen.network.RetrofitManager
import com.welbefen.svgaplayer.SvgaLoader
import com.welbefen.svgaplayer.request.SvgaRequest
import com.welbefen.svgaplayer.svgaLoader
import com.welbefen.svgaplayer.util.assetUri
import executor.AppExecutors
import j7.AppUpdateManager
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l7.AppUpdateListener
import logging.Logger
import org.greenrobot.eventbus.ThreadMode
import v1.AppLanguageEvent
import v1.EditModeEvent
import v1.EntranceTabEvent
import v1.LoginRefreshEvent
import v1.PageTabEvent
import v1.PayResultEvent
import v1.ShowMallTabEvent
import v1.UnlockEvent
import v1.UpdateDialogEvent
import ext.tag
import net.ImageDownloader
import api.AppConfigApi
import api.BookApi
import api.DailyTaskApi
import api.UserApi

/**
 * Implements LoginCallback so LoginController can deliver login results to onLoginSuccessed.
 * Implements AppUpdateListener so AppUpdateManager can report a failed check to onUpdateFailed.
 */
class EntranceActivity : BaseActivity<ActivityEntranceBinding>(), LoginCallback, AppUpdateListener {
    /**
     * Written by showRewards. It is true only when the known sign-in reward count was above zero
     * at the moment the rewards page opened.
     */
    private var rewardsAvailable = true

    /**
     * Holds the latest unlock-type model from checkWaitUnlockType. It starts with a
     * default-constructed model so collectors always have a value before the first response.
     */
    private val delayUnlockConfigFlow =
        MutableStateFlow<DelayUnLockConfigGetModel>(DelayUnLockConfigGetModel())
    /**
     * Set when showSignInBonus decides a visitor should see today's sign-in card, and cleared by
     * closeRegisterGuide. Tab switches and EditModeEvent read it to decide whether the card
     * container may be shown.
     */
    private var isRegisterGuideVisible: Boolean = false
    /**
     * Makes initAfterLogin run once per activity, whether it is reached from onCreate (already
     * logged in) or from onLoginSuccessed. compareAndSet lets only the first caller through.
     */
    private val queryStarted = AtomicBoolean(false)

    /**
     * -1 means the reward is not fetched yet. queryBonus writes the sign-in reward bonus here.
     */
    private val rewardCountFlow = MutableStateFlow(-1)

    private val tabBadgeFlow = MutableStateFlow(-1)

    /**
     * Written by queryUnread with the server's unread count, and set to 1 by queryBonus when a
     * task item has status 1. updateVersionPoint shows the red dot when the value is above zero,
     * so the initial -1 counts as nothing.
     */
    private val unreadCountFlow = MutableStateFlow(-1)

    private val welfareStateFlow = MutableStateFlow(false)

    /**
     * Stays null until setupViews runs after the first layout pass, so every reader goes through a
     * null check.
     */
    private var pagerAdapter: MainPagerAdapter? = null

    // 版本更新
    private var appUpdateManager: AppUpdateManager? = null

    /**
     * Called through a post from onCreate, so it can run after the activity has started finishing.
     * It returns early in that case rather than build pages on a dead activity.
     */
    private fun setupViews() {
        if (this.isFinishing || this.isDestroyed) {
            return
        }
        ComponentCenter.onAppStartup()
        // The tab panels and the welfare entry all send taps to onClick(view, id), which
        // dispatches by view id.
        mViewBinding.firstPanel.setOnClickListener(this)
        mViewBinding.fourthPanel.setOnClickListener(this)
        mViewBinding.fifthPanel.setOnClickListener(this)
        mViewBinding.secondPanel.setOnClickListener(this)
        mViewBinding.contentLayout.setOnClickListener(this)
        val fragmentLoader = ShelfClickAction(mViewBinding)
        pagerAdapter = MainPagerAdapter(supportFragmentManager, fragmentLoader)
        mViewBinding.viewPager.adapter = pagerAdapter
        // 预加载全部页面
        mViewBinding.viewPager.offscreenPageLimit = pagerAdapter!!.count - 1
        // Discover is selected first so the bar and the status bar start in a known state. A
        // TAB_INDEX extra then may switch to another tab.
        selectDiscoverTab()
        // 根据Intent参数切换TAB
        val tabIndex = intent?.getIntExtra("TAB_INDEX", -1)
        val innerIndex = intent?.getIntExtra("TAB_INNER_INDEX", -1)
        tabIndex?.let { selectTab(it, innerIndex ?: -1) }
    }

    /**
     * 处理Deep link，在子线程执行
     * */
    fun checkDeepLink() {
        // Runs on an executor thread. It reads the pending deep link JSON, clears it, and routes
        // it unless its link equals lastDeepLink, so the same link opens only once. deepLinkState
        // becomes 1 when routing and 0 when nothing is pending or the JSON parses to null. It
        // keeps its prior value (-1 on a fresh start) when the link repeats, so isFastReadBlocked
        // stays true in that case.
        AppExecutors.instance.get().execute {
            val config = CanreadConfig.instance
            val json = config.pendingLink
            if (json != null) {
                Logger.i(tag, "未处理的深链接 DeepLink will route to: $json")
                val linkData = GsonUtils.fromJson(json, DeepLinkComponent.LinkData::class.java)
                // Cleared before the link is checked, so a stored link is consumed even when it is
                // a repeat.
                config.pendingLink = null
                if (linkData != null) {
                    if (config.lastDeepLink != linkData.link) {
                        deepLinkState = 1
                        runOnUiThread {
                            // Only the route call is posted to the UI thread. Tracking and the
                            // lastDeepLink update below run on the worker thread without waiting
                            // for it.
                            RouterHandler.instance.route(this, linkData.link, source = linkData.source)
                        }
                        DeepLinkComponent.trackDeepLinkOpen(linkData)
                        config.lastDeepLink = linkData.link
                    }
                } else {
                    deepLinkState = 0
                }
            } else {
                deepLinkState = 0
            }
            // Flushed on every path, including when nothing was pending.
            Trackers.flush()
        }
    }

    /**
     * 查询用户 "待购买的parts解锁" 还是 “等待解锁的parts”
     * */
    fun checkWaitUnlockType() {
        // A silent request. Only non-null data is pushed into delayUnlockConfigFlow, and failure
        // and error do nothing, so the flow keeps its last value. It is triggered from
        // onLoginSuccessed, from onResume when logged in, and by UnlockEvent.
        RetrofitManager.instance.request(
            UserApi::class.java,
            { getUnlockType() },
            { result: BaseModel<DelayUnLockConfigGetModel> ->
                result.data?.let { model ->
                    launch {
                        delayUnlockConfigFlow.value = model
                    }
                }
            },
            { },
            onError = { },
            silent = true
        )
    }

    fun refreshMallFragment() {
        // Does nothing until setupViews has created the adapter.
        pagerAdapter?.let {
            // Assumes page 0 is MallFragment. Its loader closes once a tab's data is shown (reloading
            // its tabs here would rebuild the tab pages, whose loads call back here without end).
            val fragment = it.getItem(0) as MallFragment
            fragment.hideLoadingView()
        }
    }

    /**
     * These getters hand out the mutable flows themselves, so callers can both collect them and
     * write to them.
     */
    fun getDelayUnlockConfigFlow(): MutableStateFlow<DelayUnLockConfigGetModel> {
        return delayUnlockConfigFlow
    }

    fun getWelfareStateFlow(): MutableStateFlow<Boolean> {
        return welfareStateFlow
    }

    fun getTabBadgeFlow(): MutableStateFlow<Int> {
        return tabBadgeFlow
    }

    fun getRewardCountFlow(): MutableStateFlow<Int> {
        return rewardCountFlow
    }

    fun getVersionPointFlow(): MutableStateFlow<Int> {
        return unreadCountFlow
    }

    override fun getVBin(): ActivityEntranceBinding = ActivityEntranceBinding.inflate(layoutInflater)

    /**
     * 进入membership
     */
    fun showMembership(from: String) = WebChargeActivity.showMembership(this, from, "0")

    /**
     * 进入积分云墙
     * */
    fun showRewards(from: String) {
        // A count of -1 (not fetched) or 0 both make this false.
        rewardsAvailable = rewardCountFlow.value > 0
        WebActivity.goRewards(this, from)
    }

    /**
     * 进入活动云墙
     * */
    fun showWelfare() {
        WebActivity.goWelfare(this, "app_main")
    }

    /**
     * Acts only while the card is visible. It stores today's formatted date under REGISTER_TAG,
     * and showSignInBonus compares against that date, so the card stays away for the rest of the
     * day. When the card is hidden nothing is stored, including on the "finish" call from
     * showSignInBonus.
     */
    fun closeRegisterGuide(button: String, formatDate: String) {
        if (mViewBinding.registerGuideBinding.containerLayout.visibility == View.VISIBLE) {
            // 更新Tag并刷新界面
            CanreadConfig.instance.mmkv.value.putString("REGISTER_TAG", formatDate)
            isRegisterGuideVisible = false
            isRegisterGuideActive = false
            mViewBinding.registerGuideBinding.containerLayout.visibility = View.GONE
            org.greenrobot.eventbus.EventBus.getDefault().post(UpdateDialogEvent())
            val index = mViewBinding.viewPager.currentItem
            // Pager index 0 maps to discover and 1 to library. Every other index, including the
            // store page at 3, is reported as "me".
            val str = when (index) {
                0 -> "discover"
                1 -> "library"
                else -> "me"
            }
            // 签到卡片点击埋点
            Trackers.sendTrackData(SignInCardClickEvent(button, str))
        }
    }

    /**
     * Order: registers the SmidListener, routes any pending deep link (which needs instance to be
     * set already), requests recommend and banner data, then reads GpBillingManager.instance so
     * the billing manager is obtained here.
     */
    fun initAfterLogin(uid: Long) {
        requestLoginConfig()
        checkDeepLink()
        requestAdsAndBanner()
        // 初始化GpBillingManager
        GpBillingManager.instance
    }

    fun requestLoginConfig() {
        // Each call adds another listener. Through initAfterLogin this happens once per activity
        // because of queryStarted.
        AtomManager.getInstance().addListener(SmidListener())
    }

    /**
     * 注册监听
     * */
    fun subscribeStateEvents() {
        // Called once from onCreate, so each activity instance adds one ErrorSmidListener.
        AtomManager.getInstance().addListener(ErrorSmidListener())
    }

    /**
     * 福利入口显示及动画
     * */
    fun refreshWelfareEntry() {
        // Applies the current flag at once and starts the welfare animation from the bundled
        // asset. The collector below keeps the visibility in step with later flag changes until
        // lifecycleScope is cancelled on destroy.
        mViewBinding.contentLayout.visibility =
            if (LoginStorage.instance.welfareEnableFlow.value) View.VISIBLE else View.GONE
        val svgaView: SVGAImageView = mViewBinding.svgaImage
        val loader: SvgaLoader = svgaView.context.svgaLoader
        val uri = assetUri("svga/welfare_point.svga")
        loader.enqueue(SvgaRequest.Builder(svgaView.context).data(uri).target(svgaView).build())
        lifecycleScope.launch {
            LoginStorage.instance.welfareEnableFlow.collect { visible ->
                mViewBinding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * viewpager加载ok "mViewBinding.viewPager"
     * */
    private fun onContentViewReady() {
        Logger.i(tag, "already load content view")
        // setupViews has to run first: it creates the adapter and selects the starting tab.
        setupViews()
        refreshWelfareEntry()
    }

    /**
     * 延迟预加载激励广告
     * */
    fun preLoadRewardedAd() {
        // Waits 2000 ms on the IO dispatcher, then switches to the main thread. If the activity is
        // destroyed within those 2 seconds, lifecycleScope cancels the delay and no ad load
        // starts.
        lifecycleScope.launch(Dispatchers.IO) {
            // 冷启动后2秒加载平台广告
            delay(2000)
            lifecycleScope.launch(Dispatchers.Main) {
                // Qualified with the package so the call resolves to the top-level function that
                // takes the activity, not to this member of the same name.
                com.valvovia.fanread.preLoadRewardedAd(this@EntranceActivity)
            }
        }
    }

    /**
     * 查询任务奖励
     * */
    fun queryBonus() {
        // On success, a non-null sign-in reward updates rewardCountFlow and drives
        // showSignInBonus; a null reward leaves both alone. For releaseRead and shareReg, the
        // first item with status 1 sets unreadCountFlow to 1 and shows a toast. When both lists
        // match, two toasts appear.
        RetrofitManager.instance.request(
            DailyTaskApi::class.java,
            { getDailyBonus() },
            { result: BaseModel<TaskListModel> ->
                result.data?.let { taskList ->
                    // 已签到的奖励
                    val signBonus = taskList.singInReward
                    if (signBonus != null) {
                        launch {
                            rewardCountFlow.value = signBonus.bonus
                        }
                        showSignInBonus(signBonus.bonus)
                    }
                    // 发布书籍的奖励
                    launch {
                        withContext(Dispatchers.Main) {
                            taskList.releaseRead?.let { list ->
                                list.firstOrNull { item -> item.status == 1 }?.also {
                                    unreadCountFlow.value = 1
                                    ToastHelper.instance.show(R.string.dn)
                                }
                            }
                            taskList.shareReg?.let { list ->
                                list.firstOrNull { item -> item.status == 1 }?.also {
                                    unreadCountFlow.value = 1
                                    ToastHelper.instance.show(R.string.a2l)
                                }
                            }
                        }
                    }
                }
            },
            { },
            onError = { }
        )
    }

    /**
     * 查询未读消息
     * */
    fun queryUnread() {
        // Writes the unread count, using 0 when data is missing, then recomputes the red dot. For
        // example, 3 unread shows the dot, while 0 shows it only when isShowVersionPoint is set.
        RetrofitManager.instance.request(
            AppConfigApi::class.java,
            { getUnRead() },
            { result: BaseModel<CommonConfigModel> ->
                launch {
                    unreadCountFlow.value = result.data?.unreadMessage ?: 0
                    updateVersionPoint()
                }
            },
            { },
            onError = { }
        )
    }

    /**
     * 推荐书籍数据 以及 启动页广告/Banner设置
     * */
    fun requestAdsAndBanner() {
        // On first launch, popup ads are kept in deepLinkAds and flagged to DeepLinkDialogManager.
        // The first banner of the first launch template then gets that template's mallId and goes
        // to showBanner. A null model, no launches or an empty list clears the saved banner.
        // Failure and error only log, so the saved banner stays.
        RetrofitManager.instance.request(
            BookApi::class.java,
            { getLaunchRecommend() },
            { result: BaseModel<RecommendModel> ->
                val model = result.data
                if (model != null) {
                    if (Trackers.isFirstLaunch()) {
                        // Kept in the companion, so onMessageEvent(AppLanguageEvent) can show
                        // these ads later. It is assigned only on the first launch.
                        deepLinkAds = model.getPopupAds()
                        // 首次启动记录是否有deeplink广告
                        DeepLinkDialogManager.instance.hasDeepLinkAds = !deepLinkAds.isNullOrEmpty()
                    }
                    if (model.getLaunches().isNotEmpty()) {
                        val mall = model.getLaunches()[0]
                        if (mall.list?.isNotEmpty() == true) {
                            // The cast relies on the first launch template carrying BannerModel
                            // items. The isNotEmpty check above makes the list access below
                            // non-null and non-empty.
                            val template = model.getLaunches()[0] as MallTemplate<BannerModel>
                            val list: List<BannerModel> = template.list!!
                            val banner = list[0].also {
                                it.mallId = template.mallId
                            }
                            showBanner(banner)

                        } else {
                            BannerManager.instance.clearBanner()
                        }

                    } else {
                        BannerManager.instance.clearBanner()
                    }

                } else {
                    BannerManager.instance.clearBanner()
                }
            },
            { result: BaseModel<RecommendModel> ->
                Logger.e(tag, "refreshBanner fail, ${result.code}, ${result.msg}")
            },
            onError = { e: Exception ->
                Logger.e(tag, "refreshBanner error, $e")
            },
            scope = lifecycleScope
        )

    }

    /**
     * 显示Banner广告
     * */
    fun showBanner(banner: BannerModel) {
        // Only content types 1, 2 and 3 with a non-empty image are handled; other banners are
        // ignored without clearing anything. With the same image URL and an existing file, only
        // the model is saved again. Otherwise the old file is deleted and the image is downloaded
        // anew, so a matching URL with a missing file is still downloaded.
        when (banner.contentType) {
            1, 2, 3 -> {
                if (!banner.image.isNullOrEmpty()) {
                    val manager = BannerManager.instance
                    val file = manager.getBannerFile()
                    val exists = file.exists()
                    val resourceModel = manager.loadBanner()
                    if (resourceModel?.image == banner.image && exists) {
                        Logger.d("[banner] same picture, type: ${banner.contentType}")
                        manager.saveBanner(banner)
                    } else {
                        if (exists) {
                            file.delete()
                        }
                        ImageDownloader.download(
                            banner.image,
                            file,
                            BannerSaveCallback(banner)
                        )
                    }

                }
            }
        }
    }

    fun setSearchBarVisible(isVisible: Boolean) {
        mViewBinding.thirdPanel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 设置状态栏颜色
     * */
    fun setStatusBarColor2(color: Int? = null) {
        // Takes a color resource id, not a color value. A null id uses the default resource.
        window.statusBarColor = ColorUtils.getColor(color ?: R.color.kg)
    }

    fun getRemoveView(): TextView = mViewBinding.thirdText

    /**
     * A failed update check falls back to the sign task dialog, the same step taken when a
     * non-forced, non-flexible update is declined in onActivityResult.
     */
    override fun onUpdateFailed(errorCode: Int, msg: String) {
        Logger.e("AppUpdate", msg)
        SignTaskController.instance.showSignTask(true)
    }

    /**
     * 显示deeplink Ads广告
     * */
    fun showAds(ads: List<MallTemplate<Book>>) {
        // launchWhenResumed holds the dialog until the activity is resumed. adsShown is set only
        // after showAds has been called.
        lifecycleScope.launchWhenResumed {
            val dialog = AdsDialog { }
            dialog.showAds(supportFragmentManager, ads)
            DeepLinkDialogManager.instance.adsShown = true
        }
    }

    override fun endAnimation() {
    }

    /////////////////////////////////////// 页面切换 ///////////////////////////////////////////////
    fun selectDiscoverTab(innerIndex: Int = -1) {

        // Each select*Tab method resets all four icons and label colors, highlighting one tab, and
        // switches the pager without animation. Here the card is shown only when
        // isRegisterGuideVisible is set, other dialogs are told to wait while it is shown, and
        // innerIndex is forwarded in EntranceTabEvent.
        mViewBinding.firstImage.setImageResource(R.mipmap.d6)
        mViewBinding.thirdImage.setImageResource(R.mipmap.cs)
        mViewBinding.fourthImage.setImageResource(R.mipmap.cu)
        mViewBinding.secondImage.setImageResource(R.mipmap.cv)
        // 设置字体颜色
        mViewBinding.firstText.setTextColor(ContextCompat.getColor(this, R.color.jr))
        mViewBinding.fourthText.setTextColor(ContextCompat.getColor(this, R.color.jp))
        mViewBinding.fifthText.setTextColor(ContextCompat.getColor(this, R.color.jp))
        mViewBinding.secondText.setTextColor(ContextCompat.getColor(this, R.color.jp))
        mViewBinding.viewPager.setCurrentItem(0, false)

        mViewBinding.registerGuideBinding.containerLayout.visibility =
            if (isRegisterGuideVisible) View.VISIBLE else View.GONE
        if (isRegisterGuideVisible) {
            org.greenrobot.eventbus.EventBus.getDefault().post(UpdateDialogEvent(false))
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(EntranceTabEvent(innerIndex))

        setStatusBarColor2()
    }

    fun selectStoreTab() {

        // Moves to pager index 3 and uses a different status bar color resource. The card keeps
        // its flag-based visibility, and no events are posted.
        mViewBinding.firstImage.setImageResource(R.mipmap.ct)
        mViewBinding.thirdImage.setImageResource(R.mipmap.cs)
        mViewBinding.fourthImage.setImageResource(R.mipmap.cu)
        mViewBinding.secondImage.setImageResource(R.mipmap.d8)
        // 设置字体颜色
        mViewBinding.secondText.setTextColor(ContextCompat.getColor(this, R.color.jr))
        mViewBinding.fourthText.setTextColor(ContextCompat.getColor(this, R.color.jp))
        mViewBinding.firstText.setTextColor(ContextCompat.getColor(this, R.color.jp))
        mViewBinding.fifthText.setTextColor(ContextCompat.getColor(this, R.color.jp))
        mViewBinding.viewPager.setCurrentItem(3, false)
        mViewBinding.registerGuideBinding.containerLayout.visibility =
            if (isRegisterGuideVisible) View.VISIBLE else View.GONE

        setStatusBarColor2(R.color.b2)
    }

    /**
     * 设置小红点
     * **/
    fun updateVersionPoint() {
        // The dot shows when either source wants it. For example, unread 0 with isShowVersionPoint
        // set still shows it, and the initial -1 counts as none.
        if (unreadCountFlow.value > 0 || CanreadConfig.instance.isShowVersionPoint) {
            mViewBinding.dividerView.visibility = View.VISIBLE
        } else {
            mViewBinding.dividerView.visibility = View.GONE
        }
    }

    /**
     * register sign guide
     */
    @SuppressLint("SimpleDateFormat")
    fun showSignInBonus(signInBonus: Int) {
        // A bonus of 0 hides the card and stops. With no loginInfo nothing happens. A visitor
        // whose stored REGISTER_TAG differs from today's MM/dd/yyyy date gets the card. Anyone
        // else goes through closeRegisterGuide("finish"), which records the date only if the card
        // is currently visible.
        if (signInBonus == 0) {
            mViewBinding.registerGuideBinding.containerLayout.visibility = View.GONE
            return
        }
        LoginStorage.instance.loginInfo?.let { info ->
            val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy")
            val formatDate: String = simpleDateFormat.format(System.currentTimeMillis())
            val storeTag = CanreadConfig.instance.mmkv.value.getString("REGISTER_TAG", "")
            // Tag不同则引导，同样时刷新界面
            if (info.isVisitor && storeTag != formatDate) {
                val guideBinding = mViewBinding.registerGuideBinding

                // The amount and unit string are inserted into the tip text. indexOf then finds
                // the inserted text so only that part is colored; for a bonus of 20, the span
                // covers "20 " plus the unit.
                val stardust = signInBonus.toString() + " " + getString(R.string.cf)
                val tips = getString(R.string.o9, stardust)
                val start = tips.indexOf(stardust)
                val text = SpannableString(tips)
                text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.jr)),
                    start,
                    start + stardust.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                guideBinding.secondTextView.text = text
                isRegisterGuideVisible = true

                // 静态赋值
                isRegisterGuideActive = true

                // isRegisterGuideActive was just set, so this reduces to whether the discover page
                // is current. On other pages the card stays hidden but isRegisterGuideVisible is
                // true, so a later switch to discover, library or store shows it.
                val isGuideVisible =
                    (mViewBinding.viewPager.currentItem == 0 && isRegisterGuideActive)

                guideBinding.containerLayout.visibility = if (isGuideVisible) View.VISIBLE else View.GONE
                if (isGuideVisible) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(UpdateDialogEvent(false))
                }

                val index = mViewBinding.viewPager.currentItem
                val listTagName = when (index) {
                    0 -> "discover"
                    1 -> "library"
                    else -> "me"
                }
                Trackers.sendTrackData(SignInCardShowEvent(listTagName))

                // setOnClickListener replaces the earlier listener, so repeated bonus queries do
                // not stack handlers.
                guideBinding.firstImageView.setOnClickListener {
                    closeRegisterGuide("close", formatDate)
                }
                guideBinding.containerLayout.setOnClickListener {
                    val from = when (mViewBinding.viewPager.currentItem) {
                        0 -> "signin_care_discover"
                        1 -> "signin_care_library"
                        else -> "signin_care_me"
                    }
                    SignActivity.start(this, from)
                    val tabName = when (mViewBinding.viewPager.currentItem) {
                        0 -> "discover"
                        1 -> "library"
                        else -> "me"
                    }
                    Trackers.sendTrackData(SignInCardClickEvent("signin", tabName))
                }
            } else {
                // 关闭签到卡片并记录Tag
                closeRegisterGuide("finish", formatDate)
            }
        }
    }

    fun selectMeTab() {

        // Moves to pager index 2 and always hides the card, whatever isRegisterGuideVisible says,
        // then posts PageTabEvent with TYPE_HIS.
        mViewBinding.firstImage.setImageResource(R.mipmap.ct)
        mViewBinding.thirdImage.setImageResource(R.mipmap.d5)
        mViewBinding.fourthImage.setImageResource(R.mipmap.cu)
        mViewBinding.secondImage.setImageResource(R.mipmap.cv)
        // 设置字体颜色
        mViewBinding.secondText.setTextColor(ContextCompat.getColor(this, R.color.jp))
        mViewBinding.fourthText.setTextColor(ContextCompat.getColor(this, R.color.jr))
        mViewBinding.firstText.setTextColor(ContextCompat.getColor(this, R.color.jp))
        mViewBinding.fifthText.setTextColor(ContextCompat.getColor(this, R.color.jp))
        // 进入me界面
        mViewBinding.viewPager.setCurrentItem(2, false)
        mViewBinding.registerGuideBinding.containerLayout.visibility = View.GONE
        setStatusBarColor2()
        org.greenrobot.eventbus.EventBus.getDefault().post(PageTabEvent(PageTabEvent.TYPE_HIS))
    }

    fun selectLibraryTab() {

        // Moves to pager index 1, and the card keeps its flag-based visibility.
        mViewBinding.firstImage.setImageResource(R.mipmap.ct)
        mViewBinding.thirdImage.setImageResource(R.mipmap.cs)
        mViewBinding.fourthImage.setImageResource(R.mipmap.d7)
        mViewBinding.secondImage.setImageResource(R.mipmap.cv)
        // 设置字体颜色
        mViewBinding.fifthText.setTextColor(ContextCompat.getColor(this, R.color.jr))
        mViewBinding.fourthText.setTextColor(ContextCompat.getColor(this, R.color.jp))
        mViewBinding.firstText.setTextColor(ContextCompat.getColor(this, R.color.jp))
        mViewBinding.secondText.setTextColor(ContextCompat.getColor(this, R.color.jp))
        // 进入library界面
        mViewBinding.viewPager.setCurrentItem(1, false)
        mViewBinding.registerGuideBinding.containerLayout.visibility =
            if (isRegisterGuideVisible) View.VISIBLE else View.GONE

        setStatusBarColor2()
    }

    /**
     * 底部Tab切换
     * @param tabIndex tab
     * @param innerIndex  栏目
     * */
    fun selectTab(tabIndex: Int, innerIndex: Int = -1) {
        // Maps 0 to discover, 1 to library, 2 to me and 3 to store; any other index changes
        // nothing. Only discover uses innerIndex.
        when (tabIndex) {
            0 -> selectDiscoverTab(innerIndex)
            1 -> selectLibraryTab()
            2 -> selectMeTab()
            3 -> selectStoreTab()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("AppUpdate", "onActivityResult  ")
        // Every result is first forwarded as PayResultEvent, so payment listeners see it whatever
        // the request code.
        org.greenrobot.eventbus.EventBus.getDefault().post(PayResultEvent(requestCode, resultCode, data))
        // Results with this request code take the update branches below. Declining closes the
        // activity when isForceUpdate is set, marks the flexible update declined when
        // isFlexibleUpdate is set, and otherwise shows the sign task dialog.
        if (requestCode == 539100704) {
            // 强制，提示更新，灵活更新
            if (resultCode != Activity.RESULT_OK) {
                Log.e("AppUpdate", "拒绝更新! Result code:${resultCode}; cancel_code=0")
                val sw = CanreadConfig.instance
                // 强替换-点击取消，应退出
                if (sw.isForceUpdate) {
                    finish()
                } else if (sw.isFlexibleUpdate) {
                    // 灵活更新-取消更新
                    UpdateController.instance.isUpdateDeclined = true
                    Trackers.sendTrackData(AFlexibleUpdateClickEvent("no,thanks"))

                } else {
                    //签到越级弹窗
                    SignTaskController.instance.showSignTask(true)
                }
            } else {//点击"更新"
                Log.e("AppUpdate", "开始更新")
                val sw = CanreadConfig.instance
                // Both flags are checked separately, so when both are set a toast and two click
                // events are produced.
                var metaStr = ""
                if (sw.isFlexibleUpdate) {
                    ToastHelper.instance.show(R.string.fi)
                    metaStr = "update"
                    // 灵活更新-开始更新
                    Trackers.sendTrackData(AFlexibleUpdateClickEvent(metaStr))
                }
                if (sw.isForceUpdate) {
                    metaStr = "update"
                    // 强替换-开始更新
                    Trackers.sendTrackData(AForcedUpdateClickEvent(metaStr))
                }
            }
        }

    }

    override fun onBackPressed() {
        // On the discover page the back press exits, and isUpdateDeclined is then reset. On the
        // library page in edit mode, back only leaves edit mode. Any other case returns to
        // discover instead of closing.
        if (mViewBinding.viewPager.currentItem == 0) {
            // 首页按返回键退出
            super.onBackPressed()
            UpdateController.instance.isUpdateDeclined = false
        } else {
            // 去首页or取消编辑进入首页
            if (mViewBinding.viewPager.currentItem == 1) {
                val adapter = pagerAdapter
                if (adapter != null) {
                    val fragment = adapter.getItem(1) as ShelfFragment
                    val isEdit: Boolean = fragment.editMode
                    if (isEdit) {
                        // 书架取消编辑
                        fragment.setEditMode(false)
                        return
                    }
                }
            }
            // 切换到书籍首页
            selectDiscoverTab()
        }
    }

    override fun onClick(view: View, id: Int) {
        // Any id not listed is ignored.
        when (id) {
            R.id.pw -> selectDiscoverTab(-1)
            R.id.q0 -> selectStoreTab()
            R.id.q8 -> selectMeTab()
            R.id.q9 -> selectLibraryTab()
            R.id.qj -> showWelfare()
            else -> {
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before the host check is balanced by the unregister in onDestroy, which
        // still runs when the activity finishes early.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        // 注册监听
        subscribeStateEvents()
        // 主机host检查
        if (RetrofitManager.instance.mainHost.isEmpty()) {
            Logger.i(tag, "main host is empty")
            StartUpActivity.start(this)
            finish()
            return
        }
        // Set before initAfterLogin, whose pending deep link's route looks for this home screen.
        instance = WeakReference(this)
        // 需要等布局加载完再加载viewpage
        window.decorView.post {
            onContentViewReady()
        }
        preLoadRewardedAd()

        // 注册登录回调
        LoginController.addListener(this)
        val status = LoginController.getLoginState()
        // For login states 2 and 4, post-login setup starts now instead of waiting for
        // onLoginSuccessed.
        if (status == 2
            || status == 4
        ) {
            if (queryStarted.compareAndSet(false, true)) {
                initAfterLogin(LoginStorage.instance.uid)
            }
        }
        // Created after the login check. An update event handled before this line finds it null
        // and skips the check.
        appUpdateManager = AppUpdateManager(this, this)
        // 通知权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later need a runtime grant for POST_NOTIFICATIONS, so the request is
            // made only on those versions.
            BannerManager.instance.requestPermission(
                this@EntranceActivity,
                "android.permission.POST_NOTIFICATIONS",
                PageTabEvent.TYPE_HIS
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        LoginController.removeListener(this)
    }

    override fun onLoginSuccessed(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {
        // initAfterLogin runs at most once, but the bonus and unlock queries repeat on every
        // successful login.
        if (queryStarted.compareAndSet(false, true)) {
            initAfterLogin(loginInfo.uid)
        }
        queryBonus()
        checkWaitUnlockType()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppLanguageEvent) {
        val type = event.type
        // For deep link ads, the stored list is shown if present; otherwise the dialog queue moves
        // on. For an update check, the computed type is saved to CanreadConfig before the flags
        // are read, then checkUpdate runs with the value for forced, flexible or no update, and
        // the first two are tracked as shown.
        if (type == AppLanguageEvent.TYPE_DEEP_LINK_ADS) {
            if (!deepLinkAds.isNullOrEmpty()) {
                deepLinkAds?.let { showAds(it) }
            } else {
                Log.e("Dialog", "dialog-task-notDeepLinkADs.isNullOrEmpty  有非深链，但数据为空")
                // 弹窗结束,继续下一个弹窗
                UpdateController.instance.showNextDialog()
            }
        } else if (type == AppLanguageEvent.TYPE_APP_UPDATE) {
            val sw = CanreadConfig.instance
            val checkUpdate = UpdateController.instance.checkUpdateType()
            sw.versionShowType = checkUpdate
            Log.e("appUpdate", "SWConfig.versionShowType = ${sw.versionShowType} ;SWConfig.isFlexibleType() = ${sw.isFlexibleUpdate} ")
            if (sw.isForceUpdate) {
                // 强替换
                appUpdateManager?.checkUpdate(4)
                Trackers.sendTrackData(ForcedUpdateShowEvent(""))

            } else if (sw.isFlexibleUpdate) {
                // 灵活更新
                appUpdateManager?.checkUpdate(3)
                Trackers.sendTrackData(FlexibleUpdateShowEvent(""))

            } else {
                // 无需更新
                appUpdateManager?.checkUpdate(0)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // An intent without the LANGUAGE key leaves the current screen and its stored intent
        // unchanged.
        super.onNewIntent(intent)
        // startActivity always puts this key, even when the language is null, so any intent built
        // there recreates the activity when it arrives here, with its tab extras.
        if (intent != null && intent.hasExtra("LANGUAGE")) {
            setIntent(intent)
            recreate()
        }
    }

    override fun onResume() {
        super.onResume()
        // Badge, bonus and unlock data are refreshed on every resume while logged in. The dialog
        // queue moves on here only when no deep link ads were flagged on first launch.
        if (LoginStorage.instance.isLogin) {
            queryBonus()
            queryUnread()
            checkWaitUnlockType()
        }
        Log.e("Dialog", "dialog-task-onResume   activity")
        if (!DeepLinkDialogManager.instance.hasDeepLinkAds) {
            UpdateController.instance.showNextDialog()
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onVersionEvent(event: AppUpgradeEvent) {
        Log.e("appUpdate", "showType = ${event.showPoint}")
        // When showPoint is true, the dot and the news label follow the config flags alone. For
        // example, 2 unread with isShowVersionPoint false hides the dot. Otherwise the dot falls
        // back to updateVersionPoint and the label is hidden.
        if (event.showPoint) {
            val sw = CanreadConfig.instance
            mViewBinding.dividerView.visibility = if (sw.isShowVersionPoint) View.VISIBLE else View.GONE
            mViewBinding.sixthText.visibility = if (sw.isShowVersionNews) View.VISIBLE else View.GONE
        } else {
            updateVersionPoint()
            mViewBinding.sixthText.visibility = View.GONE
        }
    }

    override fun startAnimation() {
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EditModeEvent) {
        // The event can change the card only while it should be shown at all.
        if (isRegisterGuideVisible) {
            mViewBinding.registerGuideBinding.containerLayout.visibility = if (event.visible) View.VISIBLE else View.GONE
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(event: LoginRefreshEvent) {
        event.params?.let {
            val navUrl = it["url"] ?: ""
            if (navUrl.contains("inbox")) {
                queryUnread()
            }
        }
    }

    /**
     * 显示注册引导弹窗
     * **/
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShowMallTabEvent) {
        // Visitors get the register dialog only while "sessionType" is true. It defaults to true
        // when never stored and is set false right after the dialog shows; nothing here sets it
        // back to true.
        LoginStorage.instance.loginInfo?.let {
            if (it.isVisitor) {
                val sw = CanreadConfig.instance
                val isOpenApp =
                    sw.mmkv.value.getBoolean("sessionType", true)
                if (isOpenApp) {
                    RegisterGuideDialog(this, this, true).show()
                    sw.mmkv.value.putBoolean("sessionType", false)
                }
            }
        }

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UnlockEvent) {
        // Any unlock re-fetches the unlock type, so collectors of delayUnlockConfigFlow see the
        // new state.
        checkWaitUnlockType()
    }

    override fun onLoginFailed(code: Int?, message: String?, content: String?) {
        super.onLoginFailed(code, message, content)
    }

    override fun onLogout() {
        super.onLogout()
    }

    companion object {
        /**
         * Assigned only by this class in onCreate. Other screens read the home activity through it
         * without keeping it alive.
         */
        var instance: WeakReference<EntranceActivity>? = null
            private set
        var deepLinkAds: List<MallTemplate<Book>>? = null
        var isRegisterGuideActive = false
            private set
        /**
         * -1 before checkDeepLink has decided, 1 after a link was routed, and 0 when none was
         * pending. It is written from the executor thread, and isFastReadBlocked is true for both
         * -1 and 1.
         */
        private var deepLinkState = -1

        /** The last book's quick-read prompt waits until no deep link is to be routed. */
        fun isFastReadBlocked() = deepLinkState != 0

        // The weak reference under the names its callers use.
        val activityRef @JvmName("activityRef") get() = instance
        val instanceRef @JvmName("instanceRef") get() = instance
        val currentActivityRef get() = instance
        val currentReference get() = instance
        fun getActivityRef() = instance
        fun getInstanceRef() = instance
        fun getWeakInstance() = instance

        // 启动首页
        fun startActivity(context: Context, tabIndex: Int = -1, innerIndex: Int = -1, language: String? = null) {
            // Tab extras are added only when tabIndex is 0 or more. With the default -1,
            // setupViews reads -1 and keeps discover selected.
            val intent = Intent(context, EntranceActivity::class.java).apply {
                putExtra("LANGUAGE", language)
                if (tabIndex >= 0) {
                    putExtra("TAB_INDEX", tabIndex)
                    putExtra("TAB_INNER_INDEX", innerIndex)
                }
            }
            context.startActivity(intent)
        }
    }

}
