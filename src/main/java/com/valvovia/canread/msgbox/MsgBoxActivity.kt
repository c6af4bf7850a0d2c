/*
 * Sets up the inbox screen: a close button that finishes the activity, the title text, and a
 * NotificationFragment placed in the container. It also sends a page-show tracking event labelled
 * "inbox" each time the activity is created.
 */
package com.valvovia.canread.msgbox

import android.os.Bundle
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityMsgBoxBinding
import com.valvovia.canread.net.AMainPageShowEvent
import com.valvovia.fanread.R
import com.valvovia.tracker.Trackers

class MsgBoxActivity : BaseActivity<ActivityMsgBoxBinding>() {

    private fun setupViews() {
        mViewBinding.titleBar.close.setOnClickListener {
            finish()
        }
        mViewBinding.titleBar.readProgress.text = getString(R.string.msg_box_title)

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = NotificationFragment.create()
        // This runs on every onCreate, including after recreation, so a new fragment replaces any
        // restored one under the same tag.
        transaction.replace(mViewBinding.container.id, fragment, "NotificationFragment")
        transaction.commit()
        Trackers.sendTrackData(
            AMainPageShowEvent("inbox")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()
    }

    override fun getVBin(): ActivityMsgBoxBinding =
        ActivityMsgBoxBinding.inflate(layoutInflater)
}
