/*
 * Shows the About screen, whose version labels are fixed strings. Depending on the CanreadConfig
 * flags, it also shows a divider and a version view and picks a text colour. Clicks are routed to
 * finishing, an update check, or one of two web pages. Only when CanreadConfig reports the formal
 * environment, a long press on the image opens AboutEnvSwitchDialog. On confirm, that dialog flips
 * the stored environment and calls back requestEnvSwitch, which waits one second and then restarts
 * the whole app through restartApp.
 */
package com.valvovia.canread.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityAboutBinding
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.canread.util.UserCenterNavigator
import com.valvovia.canread.web.WebActivity
import com.valvovia.fanread.R
import com.valvovia.storage.CanreadConfig
import com.valvovia.util.ToastHelper
import com.welbefen.util.ext.ContextExt
import ext.TitleBarUtils

class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.lp -> finish()
            // The user-centre screen opens only if CanreadConfig says a new version exists;
            // otherwise a toast is shown.
            R.id.a5y -> {
                if (CanreadConfig.isHasNewVersion()) {
                    UserCenterNavigator.open(this)
                } else ToastHelper.showLong(R.string.i0)
            }
            R.id.a6o -> WebActivity.goService(this)
            R.id.a6m -> WebActivity.goPolicy(this)
        }
    }

    /**
     * Reads the current environment on each long press, so the labels match the stored flag at
     * that moment. The target label is always the opposite of the current one. Returning true
     * consumes the long press, so no ordinary click follows it.
     */
    private fun initEnvSwitch() {
        mViewBinding.imageView.setOnLongClickListener { view ->
            val isTest = CanreadConfig.isUseTestEnv()
            val curEnv = if (isTest) "「测试环境」" else "「正式环境」"
            val tarEnv = if (isTest) "「正式环境」" else "「测试环境」"
            val content = "Current is $curEnv\nSwitch to $tarEnv？"
            AboutEnvSwitchDialog(this, isTest, tarEnv, content).show()
            true
        }
    }

    /**
     * The dialog calls this after the new environment is already stored. Posting with a 1000 ms
     * delay leaves time for the toast before the process is killed.
     */
    fun requestEnvSwitch(to: String) {
        ToastHelper.showLong("Switching to $to")
        mViewBinding.imageView.postDelayed({
            restartApp()
        }, 1000L)
    }

    /**
     * The order matters. The start intent goes to the system first, then every activity is
     * finished, and only then is the process killed, so the next launch begins in a fresh process.
     */
    private fun restartApp() {
        val intent = Intent()
        intent.setClassName(this, StartUpActivity::class.java.name)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        ActivityUtils.finishAllActivities()
        Process.killProcess(Process.myPid())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TitleBarUtils.initTitleBar(this, mViewBinding.titleBar, getString(R.string.a2))
        mViewBinding.copyrightText.setOnClickListener(this)
        mViewBinding.websiteText.setOnClickListener(this)
        mViewBinding.nameText.text = "V3.0.0"
        // The environment switch is wired only here, so in any other environment the long press
        // does nothing.
        if (CanreadConfig.isFormalEnvironment()) {
            initEnvSwitch()
        }

        mViewBinding.divider.visibility =
            if (CanreadConfig.canShowVersionType1()) View.VISIBLE else View.GONE
        mViewBinding.versionText.visibility =
            if (CanreadConfig.canShowVersionType2()) View.VISIBLE else View.GONE
        mViewBinding.descText.text = "v_3.0.0"
        // The muted colour k5 is used only when both version flags are false. If either is true,
        // kg is used.
        mViewBinding.descText.setTextColor(
            if (!CanreadConfig.canShowVersionType1() && !CanreadConfig.canShowVersionType2())
                ContextExt.getColorCompat(this, R.color.k5)
            else ContextExt.getColorCompat(this, R.color.kg)
        )
        mViewBinding.emailText.setOnClickListener(this)
    }

    override fun getVBin(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }
}
