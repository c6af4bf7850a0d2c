/*
 * Shows one feedback thread read-only. The parcelable that Launcher.start passes under "content"
 * fills in the user's own message, using the current login's avatar and nickname, and the reply,
 * shown beside a fixed reply avatar.
 */
package com.valvovia.canread.setting.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityFeedbackInfoBinding
import com.valvovia.canread.net.service.FeedbackContent
import com.valvovia.fanread.R
import com.valvovia.user.LoginStorage
import com.valvovia.user.UserInfo

class FeedbackInfoActivity : BaseActivity<ActivityFeedbackInfoBinding>() {

    override fun getVBin(): ActivityFeedbackInfoBinding =
        ActivityFeedbackInfoBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = intent.getParcelableExtra<FeedbackContent?>("content")
        // With no content extra, nothing is bound, including the close button listener.
        content?.let {
            mViewBinding.run {
                // Falls back to an empty UserInfo when no one is logged in, so the header binds
                // without a null check.
                val self = LoginStorage.getUserInfo() ?: UserInfo()
                titleBarBinding.readProgress.text = getString(R.string.feedback_detail)
                titleBarBinding.close.setOnClickListener {
                    finish()
                }
                msgBoxTitleSelfBinding.avatarView.setImageURI(self.portrait)
                msgBoxTitleSelfBinding.nameView.text = self.nick
                // Both texts are parsed as HTML, so any tags in them become formatting rather than
                // visible text.
                infoText.text = Html.fromHtml(it.feedbackContent)

                msgBoxTitleBinding.iconView.setImageResource(R.mipmap.ic_feedback_reply_avatar)
                infoValueText.text = Html.fromHtml(it.replyContent)
            }
        }
    }

    companion object Launcher {
        fun start(context: Context, content: FeedbackContent) {
            val intent = Intent(context, FeedbackInfoActivity::class.java)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }

}
