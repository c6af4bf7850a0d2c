/*
 * Shows a chapter message row with a date header, title, book name, chapter title and cover. A tap
 * on the time text hands the resolved activity to the adapter's callback.
 */
package com.valvovia.canread.msgbox

import android.text.Html
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemMsgBoxChpaterBinding
import com.valvovia.canread.net.service.MsgBoxMessageItemModel
import util.ActivityResolver

class ChapterViewHolder(val binding: ItemMsgBoxChpaterBinding) :
    RecyclerView.ViewHolder(binding.root), MsgBoxItemBinder {

    override fun bind(data: MsgBoxMessageItemModel, onClick: (AppCompatActivity) -> Unit) {
        // This throws if the item has no chapter content. The adapter creates this holder only for
        // view type 1.
        val chapter = data.messages.chapterContent!!
        binding.apply {
            titleLayout.titleView.text = data.formatDate
            contentText.text = Html.fromHtml(chapter.title)
            titleText.text = Html.fromHtml(chapter.bookName)
            countText.text = Html.fromHtml(chapter.chapterTitle)
            coverImage.setImageURI(chapter.bookImage)
            timeText.setOnClickListener {
                // The cast throws if the resolved object is not an AppCompatActivity.
                val activity = ActivityResolver.resolve(it.context) as AppCompatActivity
                onClick(activity)
            }
        }
    }

}
