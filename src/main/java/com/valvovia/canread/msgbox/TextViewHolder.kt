/*
 * Shows a plain text message row with the date and an HTML-rendered body. The button area is
 * visible only when the message has a non-empty link, and its taps go to the adapter's callback.
 */
package com.valvovia.canread.msgbox

import android.text.Html
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemMsgBoxTextBinding
import com.valvovia.canread.net.service.MsgBoxMessageItemModel
import util.ActivityResolver

class TextViewHolder(val binding: ItemMsgBoxTextBinding) :
    RecyclerView.ViewHolder(binding.root), MsgBoxItemBinder {

    override fun bind(data: MsgBoxMessageItemModel, onClick: (AppCompatActivity) -> Unit) {
        // This throws if the item has no text content. The adapter builds this holder for view
        // type 0.
        val txt = data.messages.txtContent!!
        binding.apply {
            titleLayout.titleView.text = data.formatDate
            contentText.text = Html.fromHtml(txt.body)

            buttonLayout.buttonContainer.visibility =
                if (txt.link.isNotEmpty()) View.VISIBLE else View.GONE
            buttonLayout.buttonContainer.setOnClickListener {
                val activity = ActivityResolver.resolve(it.context) as AppCompatActivity
                onClick(activity)
            }
        }
    }
}
