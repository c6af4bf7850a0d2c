/*
 * Adapts a list of inbox messages to a RecyclerView, and each item's type also serves as its view
 * type: 0 is text, 1 is chapter, 2 is feedback, and anything else is a day divider. Each holder
 * calls back with its activity. The adapter then sends a click tracking event and navigates
 * according to the type.
 */
package com.valvovia.canread.msgbox

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemMsgBoxChpaterBinding
import com.valvovia.canread.databinding.ItemMsgBoxCreateDayBinding
import com.valvovia.canread.databinding.ItemMsgBoxFeedbackBinding
import com.valvovia.canread.databinding.ItemMsgBoxTextBinding
import com.valvovia.canread.net.MsgClickEvent
import com.valvovia.canread.net.service.MsgBoxMessageItemModel
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.setting.feedback.FeedbackInfoActivity
import com.valvovia.tracker.Trackers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MsgBoxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly, and nothing here calls the notify methods, so callers must
     * notify after changing it.
     */
    val items = mutableListOf<MsgBoxMessageItemModel>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msgBoxModel = items[position]
        // Holders that do not implement the binder stay unbound, but all four holders created
        // below implement it.
        if (holder !is MsgBoxItemBinder) return
        holder.bind(msgBoxModel) { activity ->
            Log.e("inbox","${msgBoxModel.msgId},${msgBoxModel.type}")
            Trackers.sendTrackData(
                MsgClickEvent(
                    msg_id = msgBoxModel.msgId.toString(), msg_type = msgBoxModel.type.toString(),
                    msg_source = ""
                )
            )
            // Navigation branches on the same type that picked the holder, so each non-null
            // assertion matches the content that holder already required.
            when (msgBoxModel.type) {
                1 -> {
                    val chapterContent = msgBoxModel.messages.chapterContent!!
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        // navigation has to happen on the main thread
                        withContext(Dispatchers.Main) {
                            // A chapterId of 0 opens the book detail page instead of the reader.
                            // For example, bookId 42 with chapterId 0 opens the detail page for
                            // book 42, while chapterId 7 opens the reader at chapter 7 with source
                            // "inbox".
                            if (chapterContent.chapterId != 0L) {
                                RouterHandler.openReader(
                                    activity,
                                    chapterContent.bookId,
                                    "inbox",
                                    chapterContent.chapterId
                                )
                            } else {
                                RouterHandler.openBookDetail(activity, chapterContent.bookId)
                            }
                        }
                    }
                }
                2 -> {
                    val feedbackInfo = msgBoxModel.messages.feedbackContent!!
                    FeedbackInfoActivity.start(activity, feedbackInfo)
                }
                else ->
                    msgBoxModel.messages.txtContent?.let {
                        // A text message with null content or a blank link does nothing on tap
                        // beyond the tracking event.
                        if (it.link.isNotBlank()) RouterHandler.route(activity, it.link, from = "inbox")
                    }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type besides 0, 1 and 2 falls through to the day-divider holder, so it renders as a
        // date row.
        return when (viewType) {
            0 -> TextViewHolder(ItemMsgBoxTextBinding.inflate(inflater, parent, false))
            1 -> ChapterViewHolder(ItemMsgBoxChpaterBinding.inflate(inflater, parent, false))
            2 -> FeedbackViewHolder(ItemMsgBoxFeedbackBinding.inflate(inflater, parent, false))
            else -> CreateDayViewHolder(ItemMsgBoxCreateDayBinding.inflate(inflater, parent, false))
        }
    }

}
