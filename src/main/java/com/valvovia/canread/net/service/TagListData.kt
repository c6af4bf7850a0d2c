/*
 * A tag text and id that Gson can read from JSON and Android can pass through a Parcel.
 */
package com.valvovia.canread.net.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class TagListData(
    @SerializedName("tag") var tag: String,
    @SerializedName("id") val id: Int
) : ProguardDefense, Parcelable {

    /**
     * Writes tag and then id, the same order createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TagListData> {
        /**
         * Reading a null string fails at the !! check instead of building a TagListData with a
         * null tag.
         */
        override fun createFromParcel(parcel: Parcel): TagListData =
            TagListData(parcel.readString()!!, parcel.readInt())
        override fun newArray(size: Int): Array<TagListData?> = arrayOfNulls(size)
    }
}
