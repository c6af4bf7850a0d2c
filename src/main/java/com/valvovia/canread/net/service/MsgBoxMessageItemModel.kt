/*
 * Holds one message-box entry from JSON and labels its creation time, given in seconds, relative
 * to today.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense
import java.text.SimpleDateFormat
import java.util.Locale

data class MsgBoxMessageItemModel(
    @SerializedName("id")
    val msgId: Long,
    @SerializedName("message_type")
    val type: Int,
    @SerializedName("content")
    val messages: BoxMessageContent,
    @SerializedName("created_at_unix")
    val createdAtUnix: Long
) : ProguardDefense {
    companion object {
        const val MESSAGE_TEXT = 0
        const val MESSAGE_NEW_CHAPTER = 1
        const val MESSAGE_FEEDBACK = 2
    }

    val formatDate: String
        get() {
            val distanceList = ArrayList<String>()
            // Whole days are compared as dd/MM/yyyy strings in the default time zone.
            val dataFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
            val currentTimeMillis = System.currentTimeMillis()
            // Index 0 is today, and index 10 is ten days back.
            for (i in 0..10) {
                distanceList.add(dataFormat.format(currentTimeMillis - i * (24 * 60 * 60 * 1000)))
            }
            val createDate = dataFormat.format(createdAtUnix * 1000)
            val distance = distanceList.indexOf(createDate)
            // Example: a message from three days back gives 3 days ago, while one from eleven or
            // more days back, or a future date, gives the plain date.
            return if (distance == -1) createDate
            else when (distance) {
                0 -> "Today"
                else -> "$distance day${if (distance > 1) "s" else ""} ago"
            }
        }

}
