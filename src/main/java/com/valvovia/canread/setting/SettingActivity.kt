/*
 * The settings hub. Clicks open the reader-mode, About and account-deregistration screens, or show
 * the clear-cache and logout confirmation dialogs. The activity registers itself with
 * LoginController in onCreate and removes itself in onDestroy. Through onLogout, it hides the
 * logged-in-only items when a logout happens. When started through startForResult, the logout
 * dialog's RESULT_OK reaches the calling fragment.
 */
package com.valvovia.canread.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivitySettingBinding
import com.valvovia.canread.login.LoginCallback
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.net.AMainPageShowEvent
import com.valvovia.fanread.R
import com.valvovia.storage.CacheManager
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.widget.dialog.DialogTwoButton
import ext.TitleBarUtils

class SettingActivity : BaseActivity<ActivitySettingBinding>(), LoginCallback {

    /**
     * Lazy, so the dialog is built on first use and the same instance is reused afterwards.
     */
    val logoutDialog by lazy {
        SettingLogoutDialog(this, getString(R.string.eo), getString(R.string.`in`), getString(R.string.im))
    }
    /**
     * Anonymous dialog whose confirm clears the cache. It then recomputes the size text, so
     * versionText shows the size after clearing rather than a stale value.
     */
    val clearCacheDialog by lazy {
        object : DialogTwoButton(this, getString(R.string.d_), getString(R.string.da), confirmText = getString(R.string.d9)) {
            override fun onCancelClick() {
                dismiss()
            }

            override fun onConfirmClick() {
                val cacheManager = CacheManager
                cacheManager.clearCache(this@SettingActivity)
                this@SettingActivity.mViewBinding.versionText.text = cacheManager.getCacheSizeText(this@SettingActivity)
                dismiss()
            }
        }
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            // 阅读模式
            R.id.q6 -> {
                TitleBarUtils.openActivity(this, ReaderModeActivity::class.java)
            }
            // 关于我们
            R.id.pk -> AboutActivity.start(this)
            // 注销账号
            R.id.pq -> LogoutActivity.start(this)
            // 清除缓存
            R.id.pm -> {
                clearCacheDialog.show()
            }
            // 退出登录
            R.id.ex -> {
                logoutDialog.show()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TitleBarUtils.initTitleBar(this, mViewBinding.titleBar, getString(R.string.o6))
        // Paired with removeListener in onDestroy, so LoginController holds no reference to a
        // destroyed activity.
        LoginController.addListener(this)
        mViewBinding.versionItem.setOnClickListener(this)
        mViewBinding.aboutItem.setOnClickListener(this)
        mViewBinding.cacheItem.setOnClickListener(this)
        mViewBinding.versionText.text = CacheManager.getCacheSizeText(this)
        val loginState = LoginController.getLoginState()
        // For login states up to 3, the logout button and feedback item are hidden and get no
        // click listener. For example, state 3 hides them and state 4 shows and wires them.
        if (loginState <= 3) {
            mViewBinding.logoutButton.visibility = View.GONE
            mViewBinding.feedbackItem.visibility = View.GONE
        } else {
            mViewBinding.logoutButton.visibility = View.VISIBLE
            mViewBinding.logoutButton.setOnClickListener(this)
            mViewBinding.feedbackItem.visibility = View.VISIBLE
            mViewBinding.feedbackItem.setOnClickListener(this)
        }
        mViewBinding.divider.visibility =
            if (CanreadConfig.canShowVersionType1()) View.VISIBLE else View.GONE
        mViewBinding.cacheText.visibility =
            if (CanreadConfig.canShowVersionType2()) View.VISIBLE else View.GONE
        // Sends one tracking event with the name settings each time the activity is created.
        Trackers.sendTrackData(AMainPageShowEvent("settings"))
    }

    /**
     * Mirrors the low-state branch of onCreate. The listeners are left in place, but the hidden
     * views cannot be clicked.
     */
    override fun onLogout() {
        mViewBinding.logoutButton.visibility = View.GONE
        mViewBinding.feedbackItem.visibility = View.GONE
    }

    override fun onDestroy() {
        LoginController.removeListener(this)
        super.onDestroy()
    }

    override fun getVBin(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * The result goes back to the fragment. The context is used only to build the intent.
         */
        fun startForResult(fragment: Fragment, context: Context, code: Int) {
            val intent = Intent(context, SettingActivity::class.java)
            fragment.startActivityForResult(intent, code)
        }
    }
}
