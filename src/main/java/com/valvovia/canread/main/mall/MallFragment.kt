/*
 * Builds the mall page: once a user is loaded it requests the recommendation tabs, puts them in a
 * ViewPager2 with a TabLayout, and switches between the content, empty and network-error layouts.
 * EventBus handlers on the main thread select a tab, show or hide the fast-reading card, and open
 * the register or sign-task dialogs. Two flows from the host activity drive a badge view and the
 * welfare icon. pendingTabIndex lets a tab request that arrives before the tabs load take effect
 * after loadTabs attaches them. currentBook lets the hide paths find the card that showFastRead
 * filled.
 */
package com.valvovia.canread.main.mall

import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valvovia.canread.databinding.FragmentMallBinding
import com.valvovia.canread.databinding.TabItemRecommendBinding
import com.valvovia.canread.main.BaseMainFragment
import com.valvovia.canread.main.guide.DeepLinkDialogManager
import com.valvovia.canread.main.guide.SignTaskController
import com.valvovia.canread.main.guide.SignTaskDialog
import com.valvovia.canread.main.mall.mall_tag.TabPagerAdapter
import com.valvovia.canread.main.search.NovelSearchActivity
import com.valvovia.canread.net.IconClickEvent
import com.valvovia.canread.net.SearchClickEvent
import com.valvovia.canread.net.TaskEntranceClickEvent
import com.valvovia.canread.net.TaskEntranceShowEvent
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.widget.RegisterGuideDialog
import com.valvovia.common.AppConfig
import com.valvovia.fanread.EntranceActivity
import com.valvovia.fanread.R
import com.valvovia.readbook.data.appDatabase
import com.valvovia.readbook.data.entities.Book
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginStorage
import com.google.android.material.tabs.TabLayoutMediator
import com.welbefen.network.RetrofitManager
import com.welbefen.svgaplayer.request.SvgaRequest
import com.welbefen.svgaplayer.svgaLoader
import com.welbefen.svgaplayer.util.assetUri
import api.SearchApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import v1.FastReadEvent
import v1.GuideEvent
import v1.PendingTabEvent
import ext.tag

class MallFragment : BaseMainFragment<FragmentMallBinding>() {
    /**
     * Book shown in the fast-reading card; while it is null, every hide path does nothing.
     */
    private var currentBook: Book? = null

    override fun createViewBinding(inflater: LayoutInflater): FragmentMallBinding {
        return FragmentMallBinding.inflate(inflater)
    }

    fun hideLoadingView() {
        hideLoading()
    }

    /**
     * Five views send clicks to onViewClick; the empty layout's refresh calls refreshData directly
     * instead.
     */
    override fun initViews() {
        mViewBinding.apply {
            svgaImageView.setOnClickListener(this@MallFragment)
            imageView3.setOnClickListener(this@MallFragment)
            imageView1.setOnClickListener(this@MallFragment)
            imageView2.setOnClickListener(this@MallFragment)
            netErrorLayout.setOnRefreshClickListener(this@MallFragment)
            emptyLayout.setOnRefreshClickListener {
                refreshData()
            }
            emptyLayout.setText(getString(R.string.not_story_yet))
            emptyLayout.setTextColor(R.color.color_empty_text)
            emptyLayout.setBtnText(getString(R.string.refresh))
        }
        // Runs as soon as the views exist, so the flows and the fast-read card do not wait for the
        // tabs.
        observeInbox()
        showFastRead()
    }

    /**
     * The uid is not passed on; each user load requests the tabs again.
     */
    override fun loadUser(uid: Long) {
        loadTabs()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PendingTabEvent) {
        // Stored before it is applied, so if no adapter exists yet the index waits until loadTabs
        // calls applyPendingTab.
        pendingTabIndex = event.tabIndex
        applyPendingTab()
    }

    private fun observeInbox() {
        // Each collector stops at once if there is no host activity or no flow; otherwise it runs
        // as long as lifecycleScope.
        lifecycleScope.launch {
            val inst = entranceActivity ?: return@launch
            val gState = inst.getVersionPointFlow() ?: return@launch
            gState.collect {
                // Any positive value shows the anchor view, e.g. 3 gives VISIBLE and 0 gives GONE.
                mViewBinding?.let { lay ->
                    lay.anchorView.visibility = if (it > 0) View.VISIBLE else View.GONE
                }
            }
        }
        lifecycleScope.launch {
            val inst = entranceActivity ?: return@launch
            val gState = inst.getWelfareStateFlow() ?: return@launch

            gState.collect {
                mViewBinding?.let { lay ->
                    lay.imageView1.setImageResource(if (it) R.mipmap.ic_mall_welfare_on else R.mipmap.ic_mall_welfare_off)
                }
            }
        }
    }

    override fun onViewClick(v: View, id: Int) {
        when (id) {
            R.id.o5 -> {
                activity?.let {
                    RouterHandler.openInbox(it)
                    Trackers.sendTrackData(IconClickEvent("inbox", "discover"))
                }
            }

            R.id.rb -> {
                entranceActivity?.showRewards("app_wallet")
                Trackers.sendTrackData(TaskEntranceClickEvent("mallpage"))
            }

            // Selects the host activity's tab at index 2.
            R.id.nl -> entranceActivity?.let {
                it.selectTab(2)

            }

            R.id.no -> {
                context?.let {
                    NovelSearchActivity.launcher.launch(it)
                    Trackers.sendTrackData(SearchClickEvent())
                    Trackers.sendTrackData(IconClickEvent("search", "discover"))
                }
            }

            // The error layout is hidden again only by the success callback in loadTabs.
            R.id.btn_refresh -> {
                showLoad2()
                loadTabs()
            }
        }
    }

    private var pendingTabIndex: Int = -1

    private var tabMediator: TabLayoutMediator? = null

    /**
     * Out-of-range indices are clamped, e.g. pending 7 with 3 pages selects page 2; with no
     * adapter or no pages nothing happens and the index is kept.
     */
    private fun applyPendingTab() {
        val adapter = mViewBinding.viewPager.adapter
        val count = adapter?.itemCount ?: 0
        if (count >= 1 && pendingTabIndex >= 0) {
            mViewBinding.viewPager.setCurrentItem(pendingTabIndex.coerceAtMost(count - 1))
            // The pending index is cleared only once a page was selected.
            pendingTabIndex = -1
        }
    }

    private fun loadTabs() {
        RetrofitManager.request(SearchApi::class.java, {
            getRecommendTabs()
        }, {
            // The response can arrive after the fragment has left its activity; this guard keeps
            // requireActivity and view access from running then.
            if (!isAdded || isDetached) return@request
            val tabs = it.data
            if (!tabs.isNullOrEmpty()) {
                mViewBinding.apply {
                    emptyLayout.visibility = View.GONE
                    // With one tab, swiping is turned off; with more, the flag is left as it was.
                    if (tabs.size == 1)
                        viewPager.isUserInputEnabled = false
                    viewPager.adapter =
                        TabPagerAdapter(requireActivity(), tabs, {
                            currentBook?.let {
                                fastReadingView.hideIfShown(it)
                            }
                        }, {
                            showFastRead()
                        })
                    // Detaching the previous mediator keeps an earlier load's mediator from
                    // staying bound to the same TabLayout and pager.
                    tabMediator?.detach()
                    // The booleans are autoRefresh false and smoothScroll true.
                    TabLayoutMediator(
                        tabLayout,
                        viewPager,
                        false,
                        true
                    ) { tab, position ->
                        context?.let {
                            val binding =
                                TabItemRecommendBinding.inflate(LayoutInflater.from(it))
                            binding.text.text = tabs[position].tabName
                            tab.customView = binding.root
                        }
                    }.also { tabMediator = it }.attach()
                    // Called after attach, so an index stored earlier selects a page once pages
                    // exist.
                    applyPendingTab()
                }

            } else {
                // Null or empty data shows the empty layout; any earlier adapter stays in place.
                mViewBinding.emptyLayout.visibility = View.VISIBLE
            }
            mViewBinding.netErrorLayout.visibility = View.GONE
        }, {
            // A server failure with code and message and a thrown error (onError) both end in the
            // error layout.
            Logger.e(
                tag(),
                "getTabList fail, " + it.code + ", " + it.msg
            )
            showNetError()
        }, onError = {
            Logger.e(tag(), "getTabList error, $it")
            showNetError()
        }, scope = lifecycleScope)
    }

    private fun showNetError() {
        // Closes the loading view that the refresh click opened with showLoad2.
        closeLoad2()
        mViewBinding.netErrorLayout.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FastReadEvent): Unit? {
        return if (event.isShow()) {
            showFastRead()
        } else {
            currentBook?.let { mViewBinding.fastReadingView.hideIfShown(it) }
        }
    }

    private fun showFastRead() {
        // The database read runs on IO; the card and currentBook are set back on Main, and only
        // when a book exists.
        if (fastReadShown || EntranceActivity.isFastReadBlocked()) return
        lifecycleScope.launch(Dispatchers.IO) {
            val book = appDatabase().bookDao().getLatestRead()
            if (book != null) {
                lifecycleScope.launch(Dispatchers.Main) {
                    currentBook = book
                    mViewBinding.fastReadingView.show(book)
                }
            }
        }
    }

    private fun showRegisterGuide() {
        // Shown only to visitors, only while launchType (default true) is still set, and only
        // while the ad flow is true; launchType is then set to false, so it shows once.
        if (LoginStorage.getLoginInfo()?.isVisitor == true
            && CanreadConfig.mmkvLazy.value
                .getBoolean("launchType", true)
            && AppConfig.adHiddenFlow.value
        ) {
            EntranceActivity.instance?.get()?.let {
                RegisterGuideDialog(it, it, true, it.getTabBadgeFlow().value).show()
                CanreadConfig.mmkvLazy.value.putBoolean("launchType", false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // Loads the animation asset into svgaImageView again on every resume.
        mViewBinding.svgaImageView.apply {
            val loader = context.svgaLoader
            val uri = assetUri("svga/reward_inter.svga")
            loader.enqueue(SvgaRequest.Builder(context).data(uri).target(this).build())
        }
        Log.e("Dialog","dialog-task-onResume   isBackHome $backHomeCount")
        // backHomeCount counts earlier resumes: the first resume shows nothing; the second shows
        // the dialog only if no deep link is pending, passing whether today's record exists; the
        // third asks DeepLinkDialogManager; every later one passes true.
        if (backHomeCount>2) {
            SignTaskController.checkAndShowDialog(true)

        } else if (backHomeCount > 1) {
            val deepShow = DeepLinkDialogManager.shouldShowDeepLink()
            SignTaskController.checkAndShowDialog(deepShow)

        } else if (backHomeCount > 0 && !DeepLinkDialogManager.deepLinkPending) {
            val absentNeverShow = SignTaskController.isTodayRecordAbsent
            SignTaskController.checkAndShowDialog(!absentNeverShow)
        }
        backHomeCount++
        Trackers.sendTrackData(TaskEntranceShowEvent("mallpage"))
    }

    /**
     * Only onResume raises it, after its checks; this class never resets it.
     */
    private var backHomeCount = 0
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GuideEvent): Unit? {
        // Other event types are ignored and still return Unit; null comes back only when a
        // sign-task event arrives without a context.
        if (event.type == GuideEvent.types.registerGuideType()) {
            showRegisterGuide()
        } else if (event.type == GuideEvent.types.signTaskType()) {
            if (context == null) return null
            showSignTaskDialog()

        }
        return Unit
    }

    private fun showSignTaskDialog() {
        // Without the host activity or check-in data, no dialog is shown.
        val inst = entranceActivity ?: return


        val int = SignTaskController
        val resp = int.getCheckInData() ?: return

        val dialog = SignTaskDialog(int.remind, resp, inst)
        // On dismiss the shown flag is cleared before the check runs again with true, so another
        // dialog may follow.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener(fun(di: DialogInterface) {
            SignTaskController.apply {
                setDialogShown(false)
                checkAndShowDialog(true)
            }
        }))
        dialog.show()
        // The controller is marked as showing only after show() has been called.
        int.setDialogShown(true)

    }

    companion object{
        /**
         * A companion field, so its value is shared by every instance in the process; this class
         * reads it but does not assign it.
         */
        var fastReadShown = false;

        /** Once the fast-read card was closed or read, the mall offers it no more. */
        fun isBlocked() = fastReadShown
    }

}
