/*
 * Carries one inbox feedback exchange, read from JSON under its serialized names and passed
 * between screens as a Parcelable.
 */
package com.valvovia.canread.net.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * A feedback message of the inbox: what the user wrote and the reply, both HTML.
 */
data class FeedbackContent(
    @SerializedName("feedback_content") val feedbackContent: String? = null,
    @SerializedName("reply_content") val replyContent: String? = null,
) : ProguardDefense, Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in the order createFromParcel reads them back, feedback first and then
     * reply; changing the order on one side alone would swap the two.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(feedbackContent)
        writeString(replyContent)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackContent> {
            override fun createFromParcel(parcel: Parcel) = FeedbackContent(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<FeedbackContent?> = arrayOfNulls(size)
        }
    }
}
