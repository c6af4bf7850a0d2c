/*
 * Shows a feedback message row with the date and a fixed icon in the header, the user's feedback
 * text, and the reply as hint text. A tap on the button area passes the resolved activity to the
 * adapter's callback.
 */
package com.valvovia.canread.msgbox

import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemMsgBoxFeedbackBinding
import com.valvovia.canread.net.service.MsgBoxMessageItemModel
import com.valvovia.fanread.R
import util.ActivityResolver

class FeedbackViewHolder(val binding: ItemMsgBoxFeedbackBinding) :
    RecyclerView.ViewHolder(binding.root), MsgBoxItemBinder {

    override fun bind(data: MsgBoxMessageItemModel, onClick: (AppCompatActivity) -> Unit) {
        // This throws if the item lacks feedback content. The adapter builds this holder only for
        // view type 2.
        val feedbackContent = data.messages.feedbackContent!!
        binding.apply {
            titleLayout.titleView.text = data.formatDate
            titleLayout.iconView.setImageResource(R.mipmap.bc)
            contentText.text = Html.fromHtml(feedbackContent.feedbackContent)
            hintText.text = Html.fromHtml(feedbackContent.replyContent)
            buttonLayout.buttonContainer.setOnClickListener {
                val activity = ActivityResolver.resolve(it.context) as AppCompatActivity
                onClick(activity)
            }
        }
    }
}
