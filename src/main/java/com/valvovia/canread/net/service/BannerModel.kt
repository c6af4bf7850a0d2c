/*
 * Banner entry that Gson fills from item_id, image, url and name, and that moves between Android
 * components as a Parcelable. The remaining fields have no annotation, so their JSON keys are
 * their own names. writeToParcel and CREATOR must keep the same field order and types as the
 * constructor.
 */
package com.valvovia.canread.net.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class BannerModel(
    @SerializedName("item_id")
    val id: Long,
    //banner图
    @SerializedName("image")
    val image: String? = null,
    //跳转链接
    @SerializedName("url")
    val url: String? = null,
    //名称
    @SerializedName("name")
    val name: String? = null,
    //跳转类型
    val contentType: Int = 1,
    //书籍id
    val novelId: Long = 0L,
    //书籍类型
    val novelType: Int = 0,
    //跳转商店
    var mallId: Int = 0
) : ProguardDefense, Parcelable {
    override fun describeContents() = 0

    /**
     * Writes all eight fields; the nullable strings go through writeString, which accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(image)
        writeString(url)
        writeString(name)
        writeInt(contentType)
        writeLong(novelId)
        writeInt(novelType)
        writeInt(mallId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerModel> {
            // Reads in write order: long, three strings, int, long, int, int, which matches the
            // constructor parameters one for one.
            override fun createFromParcel(parcel: Parcel) = BannerModel(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readInt(), parcel.readInt())
            override fun newArray(size: Int): Array<BannerModel?> = arrayOfNulls(size)
        }
    }
}
