/*
 * Shows the user's bonus, gold and points balances above a three-page pager of received flow,
 * consumed flow and orders, each with a custom tab view. onCreate fetches the balances, builds the
 * pager and tabs, then registers for EventBus events. Those events and onNewIntent reload the
 * pages, and a charge event or onNewIntent also fetches the balances again. recordTabTime gathers
 * one value per tab. Once all three have arrived, it badges each tab whose value passes a
 * configured threshold and moves to the first badged tab. Reloading clears that collected state so
 * the cycle can start again.
 */
package com.valvovia.canread.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityWalletBinding
import com.valvovia.canread.databinding.LayoutWalletTabBinding
import com.valvovia.canread.main.CustomFloatDialog
import com.valvovia.canread.net.AMainPageShowEvent
import com.valvovia.canread.net.RechargeBtnClickEvent
import com.valvovia.canread.net.WalletTabClickEvent
import com.valvovia.canread.web.WebChargeActivity
import com.valvovia.fanread.R
import com.valvovia.plugin.pay.ChargeSuccessEvent
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.google.android.material.tabs.TabLayout
import com.welbefen.network.RetrofitManager
import api.BookUnlockApi
import ext.initTitleBar
import ext.logTag
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletActivity : BaseActivity<ActivityWalletBinding>(), TabLayout.OnTabSelectedListener {
    companion object {
        private var paying = false
        private var recharging = false

        fun isPaying() = paying
        fun isRecharging() = recharging
        /**
         * The index extra picks the starting page. setupViewPager and onNewIntent ignore any value
         * outside 0..2.
         */
        fun start(context: Context, index: Int = 0) {
            val intent = Intent(context, WalletActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }

    private var pagerAdapter: FragmentListPagerAdapter? = null
    /**
     * tabTimes holds -1 for a tab whose value has not arrived yet. tabFlags records whether that
     * tab was badged. Both arrays are indexed by tab position 0..2.
     */
    private val tabTimes = arrayOf(-1L, -1L, -1L)
    private val tabFlags = arrayOf(false, false, false)

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.a1p -> {
                WebChargeActivity.showCharge(this, "app_wallet", "2")
                Trackers.sendTrackData(RechargeBtnClickEvent("2"))
            }
            // The rule dialog is not cancelable through the last constructor argument, and its
            // confirm button only dismisses it.
            R.id.more -> object : CustomFloatDialog(
                this@WalletActivity,
                getString(R.string.reward_rule_title),
                getString(R.string.reward_rule_content),
                getString(R.string.ok),
                false
            ) {
                override fun onConfirmClick() {
                    dismiss()
                }
            }.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initTitleBar(mViewBinding.titleBar, getString(R.string.wallet_title), R.mipmap.ic_back)
        mViewBinding.titleBar.more.visibility = View.VISIBLE
        mViewBinding.titleBar.more.setImageResource(R.mipmap.ic_rule)
        mViewBinding.titleBar.more.setOnClickListener(this)
        mViewBinding.walletContent.fourthTextView.setOnClickListener(this)

        requestCoins()
        setupViewPager()

        // Registration comes after setupViewPager, but refreshFragments still checks pagerAdapter
        // for null.
        EventBus.getDefault().register(this)
        Trackers.sendTrackData(AMainPageShowEvent("wallet"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the register call in onCreate so the destroyed activity gets no more
        // events.
        EventBus.getDefault().unregister(this)
    }

    override fun getVBin() = ActivityWalletBinding.inflate(layoutInflater)

    private fun setupViewPager() {
        val fragments = ArrayList<Fragment>()
        fragments.add(WalletFlowFragment.newInstance(1))//收
        fragments.add(WalletFlowFragment.newInstance(2))//支
        fragments.add(WalletOrderFragment.newInstance())

        pagerAdapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
        mViewBinding.viewPager.adapter = pagerAdapter
        // A limit of 2 keeps all three pages alive whichever page is current, so reloading them in
        // refreshFragments reaches every fragment.
        mViewBinding.viewPager.offscreenPageLimit = 2
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager)
        val tabLayout = mViewBinding.tabLayout
        // getTabAt can return null, and the nullable-receiver setTabView then returns without
        // doing anything.
        tabLayout.getTabAt(0).setTabView(getString(R.string.receive), true)
        tabLayout.getTabAt(1).setTabView(getString(R.string.consume), false)
        tabLayout.getTabAt(2).setTabView(getString(R.string.orders), false)
        mViewBinding.tabLayout.addOnTabSelectedListener(this)
        val index = intent?.getIntExtra("index", 0) ?: 0
        if (index in 0..2) {
            mViewBinding.viewPager.currentItem = index
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            (it.tag as? LayoutWalletTabBinding)?.run {
                textView.setTextColor(getColor(R.color.wallet_tab_selected))
                // The badge view is hidden as soon as a tab is selected, so selecting a tab clears
                // its badge.
                view.visibility = View.INVISIBLE
            }
            // Any position other than 0 or 1 is reported as "order".
            when (tab.position) {
                0 -> "received"
                1 -> "consumed"
                else -> "order"
            }.let { reportPage ->
                Trackers.sendTrackData(WalletTabClickEvent(reportPage))
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        (tab?.tag as? LayoutWalletTabBinding)?.run {
            // Unselecting only restores the text color and leaves the badge as it is.
            textView.setTextColor(getColor(R.color.wallet_tab_normal))
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    fun recordTabTime(index: Int, maxTime: Long) {
        // Only the first value per tab counts. Later calls for that tab are ignored until
        // refreshFragments resets it to -1.
        if (index in 0..2 && tabTimes[index] < 0) {
            tabTimes[index] = maxTime
            val time = when (index) {
                0 -> CanreadConfig.instance.walletReadTime1
                1 -> CanreadConfig.instance.walletReadTime2
                else -> CanreadConfig.instance.walletReadTime3
            }
            // maxTime is scaled by 1000 before a strict comparison. For example, maxTime 5 against
            // a setting of 4000 gives 5000 > 4000, so the badge is shown.
            if (maxTime * 1000 > time) {
                setTabBadge(index, true)
                tabFlags[index] = true
            }
            // Nothing is switched until all three tabs have reported, so badges are settled before
            // a page is chosen.
            if (tabTimes[0] >= 0 && tabTimes[1] >= 0 && tabTimes[2] >= 0) {
                // Switch to the first tab that has a badge
                val selected = if (tabFlags[0]) {
                    0
                } else if (tabFlags[1]) {
                    1
                } else if (tabFlags[2]) {
                    2
                } else {
                    null
                }
                selected?.let {
                    // If the page is already current, no selection event fires, so the badge is
                    // cleared here. Otherwise, changing currentItem selects the tab and
                    // onTabSelected hides the badge.
                    if (mViewBinding.viewPager.currentItem == selected) {
                        setTabBadge(selected, false)
                    } else {
                        mViewBinding.viewPager.currentItem = selected
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val index = intent?.getIntExtra("index", 0) ?: 0
        // An out-of-range index skips the page change, the reload and the balance request alike.
        if (index in 0..2) {
            mViewBinding.viewPager.currentItem = index
            refreshFragments()
            requestCoins()
        }
    }

    private fun refreshFragments() {
        pagerAdapter?.apply {
            // Clearing these before the reloads lets the reloaded pages report their values to
            // recordTabTime again.
            tabTimes.fill(-1L)
            tabFlags.fill(false)
            (fragments[0] as? WalletFlowFragment)?.reload()
            (fragments[1] as? WalletFlowFragment)?.reload()
            (fragments[2] as? WalletOrderFragment)?.resetAndReload()
        }
    }

    fun requestCoins() {
        // A response with null data leaves the shown balances unchanged. Failures and exceptions
        // are only logged, and the old values stay on screen.
        RetrofitManager.request(BookUnlockApi::class.java, { getUserBalance() }, {
            it.data?.let { model ->
                mViewBinding.walletContent.firstTextView.text = model.bonus.toString()
                mViewBinding.walletContent.secondTextView.text = model.gold.toString()
                mViewBinding.walletContent.thirdTextView.text = model.points.toString()
            }
        }, {
            Logger.e(logTag, "queryCoin fail, ${it.code}, ${it.msg}")
        }, onError = { exception ->
            Logger.e(logTag, "queryCoin error, $exception")
        })
    }

    private fun TabLayout.Tab?.setTabView(title: String, selected: Boolean) {
        if (this == null) return
        val binding = LayoutWalletTabBinding.inflate(layoutInflater)
        // The binding is stored as the tab tag, because onTabSelected, onTabUnselected and
        // setTabBadge find it there. Tabs without it are skipped.
        tag = binding
        customView = binding.root
        binding.textView.text = title
        // The starting color for the selected tab is a different resource from the one
        // onTabSelected applies later.
        binding.textView.setTextColor(if (selected) getColor(R.color.wallet_tab_selected_default) else getColor(R.color.wallet_tab_normal))
    }

    fun setTabBadge(index: Int, show: Boolean) {
        mViewBinding.tabLayout.getTabAt(index)?.run {
            (tag as? LayoutWalletTabBinding)?.apply {
                view.visibility = if (show) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Delivery runs on the main thread, as the UI updates need. This event reloads only the pages,
     * not the balances.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WalletHelper) {
        refreshFragments()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChargeSuccessEvent) {
        refreshFragments()
        requestCoins()
    }
}
