/*
 * Holds one chapter of a book, filled by Gson from JSON keys such as chapter_id and is_unlock,
 * plus flags like isBuyed and isAdFree that have no JSON name. Parcelable is written by hand:
 * writeToParcel writes the 17 fields in constructor order and CREATOR reads them back by position,
 * so adding, removing or reordering a field means changing both in step. Equality and hashing use
 * chapterId alone, so two chapters with the same id match in sets and lookups even when other
 * fields differ.
 */
package com.valvovia.readbook.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class Chapter(
    @SerializedName("chapter_id")
    val chapterId: Long = 0L,
    @SerializedName("sort")
    var index: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("is_unlock")
    var unlock: Int = 1,
    /**
     * 章节价格
     */
    @SerializedName("price")
    var price: Int = 0,
    /**
     * 字数
     */
    @SerializedName("words")
    var words: Long = 0,

    @SerializedName("created_at")
    val createTimeTamp: Long = 0L,
    /**
     * 发布时间戳
     */
    @SerializedName("first_publish_time")
    val firstPublishTimeTamp: Long = 0L,
    /**
     * 章节更新时间戳
     */
    @SerializedName("last_content_modify")
    var updateTimeTamp: Long = 0L,

    @SerializedName("unlock_type")
    var unlockType: Int = 0,

    @SerializedName("origin_price")
    var originPrice: Int = 0,

    @SerializedName("discount")
    var discount: Int = 0,

    /**
     * 已经等待过免费
     */
    var isWaitFree: Int = 0,
    /**
     * 是否已经购买
     */
    var isBuyed: Int = 0,
    /**
     * 本章是否为最新章节
     */
    var isUpdate: Int = 0,
    /**
     * 是否免广告
     */
    var isAdFree: Int = 0,
    var bookId: Long = 0
): Parcelable, ProguardDefense {

    /**
     * Only an unlock value of 0 counts as locked, so the default 1 and any other value read as
     * unlocked.
     */
    val isContentLock get() = unlock == 0

    /**
     * Only unlockType 2 counts as free; price and discount are not consulted.
     */
    val isFree get() = unlockType == 2

    companion object CREATOR : Parcelable.Creator<Chapter> {

        override fun createFromParcel(parcel: Parcel): Chapter {
            // Arguments follow the constructor order and must match writeToParcel call for call; a
            // null title read from the parcel becomes an empty string.
            return Chapter(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Chapter?> = arrayOfNulls(size)

    }

    /**
     * Each write's type must match the read at the same position, e.g. words is the sixth value,
     * written with writeLong and read with the sixth call, readLong.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(chapterId)
        writeInt(index)
        writeString(title)
        writeInt(unlock)
        writeInt(price)
        writeLong(words)
        writeLong(createTimeTamp)
        writeLong(firstPublishTimeTamp)
        writeLong(updateTimeTamp)
        writeInt(unlockType)
        writeInt(originPrice)
        writeInt(discount)
        writeInt(isWaitFree)
        writeInt(isBuyed)
        writeInt(isUpdate)
        writeInt(isAdFree)
        writeLong(bookId)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        // A copy with a different price or unlock state still equals the original as long as
        // chapterId matches.
        return other is Chapter && other.chapterId == chapterId
    }

    override fun hashCode(): Int {
        // Kept in line with equals so that equal chapters hash alike in sets and maps.
        return chapterId.hashCode()
    }

    override fun toString(): String {
        // Lists all 17 fields; keep it in step when fields change.
        return "Chapter(chapterId=$chapterId, index=$index, title=$title, unlock=$unlock" +
                ", price=$price, words=$words, createTimeTamp=$createTimeTamp" +
                ", firstPublishTimeTamp=$firstPublishTimeTamp, updateTimeTamp=$updateTimeTamp" +
                ", unlockType=$unlockType, originPrice=$originPrice, discount=$discount" +
                ", isWaitFree=$isWaitFree, isBuyed=$isBuyed, isUpdate=$isUpdate, isAdFree=$isAdFree, bookId=$bookId)"
    }
}
