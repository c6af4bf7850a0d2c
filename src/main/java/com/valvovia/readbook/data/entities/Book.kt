/*
 * Models a book record that arrives as JSON through Gson, with the SerializedName keys mapping
 * server fields to properties, and that travels between Android components as a Parcelable. Book
 * holds catalogue, pricing and reading-progress fields, plus four nested types: Tag, AuthorInfo,
 * DiscountInfo and NovelRefreshRate. Each nested type parcels itself and has a small JSON helper.
 * Book.writeToParcel and its CREATOR must handle the same fields in the same order; each nullable
 * nested object is preceded by an int presence flag, and tags also by a count. Two books are the
 * same book when their derived mId matches, not when all fields match.
 */
package com.valvovia.readbook.data.entities

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.welbefen.util.ProguardDefense

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a JSON
 * key that is missing keeps its default, for example language 1, type -1, isAdFree 1 and
 * durChapterTime set to the moment of creation. Parameters from createType onward carry no
 * SerializedName, so Gson matches them by their Kotlin names. Only these constructor parameters
 * are parceled and appear in toString.
 */
data class Book(
    @SerializedName("book_name") var title: String = "",
    @SerializedName("book_image") var coverUrl: String = "",
    @SerializedName("book_desc") var description: String = "",
    @SerializedName("uv") var uv: Int = 0,
    @SerializedName("pv") var pv: Int = 0,
    @SerializedName("is_collect") var isCollect: Int = 0,
    @SerializedName("id") var id: Long = 0,
    @SerializedName("book_id") var bookId: Long = 0,
    @SerializedName("book_type_name") val penName: String? = "",
    @SerializedName("book_type") var type: Int = -1,
    @SerializedName("tags") var tags: List<Tag>? = null,
    @SerializedName("author_info") var authorInfo: AuthorInfo? = null,
    @SerializedName("sort") var sort: Int = 0,
    @SerializedName("language") var language: Int = 1,
    @SerializedName("channel") val channel: Int = 0,
    @SerializedName("total_words") var wordNum: Int = 0,
    @SerializedName("total_chapter") var chapterNum: Int = 0,
    @SerializedName("complete") var completed: Int = 0,
    @SerializedName("author_id") val authorId: Long = 0,
    @SerializedName("grade") var rating: Int = 0,
    @SerializedName("business_name") val businessName: String? = null,
    @SerializedName("book_status") val bookStatus: Int = 0,
    @SerializedName("charge_type") val chargeType: Int = 0,
    @SerializedName("level") val level: Int = 0,
    @SerializedName("rate_chapters") val rateChapters: Int = 0,
    @SerializedName("rate_date") val rateDate: Long = 0,
    @SerializedName("rate_type") val rateType: Long = 0,
    @SerializedName("start_charge_chapter") val startChargeChapter: Int = 0,
    @SerializedName("discount_info") var discountInfo: DiscountInfo? = null,
    var createType: Int = 0,
    var status: Int = 0,
    var updateTime: String? = "",
    var novelRefreshRate: NovelRefreshRate? = null,
    var source: Int = 0,
    val isFree: Int = 0,
    val freeTime: Long = 0,
    val isWaitFree: Int = 0,
    val isLimitFree: Int = 0,
    val waitTime: Long = 0,
    val isBought: Int = 0,
    val createTimestamp: Long = 0,
    val updateTimestamp: Long = 0,
    val signedTimestamp: Long= 0,
    val isAdFree: Int = 1,
    var userId: Long= 0,
    var lastCheckCount: Int = 0,
    var durChapterTitle: String? = null,
    var durChapterIndex: Int = 0,
    var durChapterId: Long = 0,
    var durChapterPos: Int = 0,
    var durChapterPages: Int = 0,
    var durChapterTime: Long = System.currentTimeMillis(),
    var isReadFinish: Int = 0
) : Parcelable, ProguardDefense {
    // None of the properties declared in the body from here down are written by writeToParcel or
    // listed by toString, so a copy rebuilt from a parcel holds their initial values.
    @SerializedName("trace_id")
    val traceId: String = ""
    @SerializedName("total_chapters")
    var totalChapters: Int? = 0
    @SerializedName("current_chapter")
    var currentChapter: Int? = 0
    @SerializedName("free_mode")
    var freeMode: Int? = 0

    @SerializedName("mall_id")
    var mallId: Int? = null

    @SerializedName("mall_title")
    var mallName: String? = null

    @SerializedName("next_wait_time")
    var nextWaitTime: Long = 0

    @SerializedName("update")
    var update: Int = 0

    // Prefers id and falls back to bookId only when id is zero; id 0 with bookId 42 gives 42, and
    // id 7 with bookId 42 gives 7.
    val mId: Long get() = if (id == 0L) bookId else id
    // Pads single-digit values with a leading zero so they sort as text: sort 5 gives "05", sort
    // 12 gives "12".
    val sortName: String get() = if (sort < 10) "0$sort" else "$sort"
    val userViews get() = pv
    // Only the value 1 counts as completed; any other number, including 2, reads as not completed.
    val isCompleted get() = completed == 1
    // A book counts as valid when its status is 0, or when isBought is 1 whatever its status is.
    val isValid get() = (status == 0) || isBought == 1

    // Hashes only mId, so it stays consistent with equals, and sets or maps keyed by Book collapse
    // entries with the same mId.
    override fun hashCode(): Int {
        return mId.hashCode()
    }

    // Replaces the data-class equality over all fields: a book with id 0 and bookId 7 equals one
    // with id 7 and bookId 99, because both have mId 7.
    override fun equals(other: Any?): Boolean {
        return other is Book && other.mId == mId
    }

    data class Tag(
        @SerializedName("tag_id") val id: Int,
        @SerializedName("tag_name") val penName: String,
        @SerializedName("tag_sort") val tagSort: String
    ) : Parcelable, ProguardDefense {

        /**
         * Writes id, then penName, then tagSort; createFromParcel reads them back in exactly this
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(penName)
            parcel.writeString(tagSort)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes a static CREATOR field on Tag, which Android's
         * Parcelable lookup requires. Book's reader also calls it directly for each tag.
         */
        companion object CREATOR : Parcelable.Creator<Tag> {
            /**
             * A null string written for either text field is read back as an empty string.
             */
            override fun createFromParcel(parcel: Parcel): Tag {
                return Tag(
                    parcel.readInt(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: ""
                )
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }

        class TagJsonHelper {
            /**
             * A null list gives null rather than a JSON string, and each call builds a new Gson.
             */
            fun toJson(someObjects: List<Tag>?): String? {
                return someObjects?.let { Gson().toJson(it) }
            }

            /**
             * A null input gives an empty list. Otherwise the TypeToken keeps the element type, so
             * Gson builds Tag objects instead of generic maps.
             */
            fun fromJson(data: String?): List<Tag> {
                return if (data == null) {
                    listOf()
                } else {
                    val type = object : TypeToken<List<Tag>>() {}.type
                    Gson().fromJson(data, type)
                }
            }
        }

    }

    data class AuthorInfo(
        @SerializedName("id") val id: Long,
        @SerializedName("uid") val uid: Long,
        @SerializedName("penname") val penName: String,
        @SerializedName("avatar") val portrait: String,
        @SerializedName("email") val email: String,
        @SerializedName("sex") val sex: Int
    ) : Parcelable, ProguardDefense {

        /**
         * Writes two longs, three strings and an int in this order, which the companion reads back
         * the same way.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeLong(uid)
            parcel.writeString(penName)
            parcel.writeString(portrait)
            parcel.writeString(email)
            parcel.writeInt(sex)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Any of the three strings written as null is read back as an empty string.
         */
        companion object CREATOR : Parcelable.Creator<AuthorInfo> {
            /**
             * Reads id and uid as longs, then penName, portrait and email, then sex, matching
             * writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): AuthorInfo {
                return AuthorInfo(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AuthorInfo?> {
                return arrayOfNulls(size)
            }
        }

        class AuthorInfoJsonHelper {
            fun toJson(config: AuthorInfo?) = GsonUtils.toJson(config)!!
            /**
             * Delegates to GsonUtils with the AuthorInfo class, so the JSON must be a single
             * object, not an array.
             */
            fun fromJson(json: String?) = GsonUtils.fromJson(json, AuthorInfo::class.java)
        }
    }

    // All four fields have defaults, so JSON with missing keys leaves them at 0.
    data class DiscountInfo(
        @SerializedName("discount") var discount: Int = 0,
        @SerializedName("discount_type") var discountType: Int = 0,
        @SerializedName("extra_value") var extraValue: Int = 0,
        @SerializedName("effect_countdown") var effectCountdown: Long = 0
    ) : Parcelable, ProguardDefense {
        /**
         * Three ints followed by one long; the matching reader uses the same sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(discount)
            parcel.writeInt(discountType)
            parcel.writeInt(extraValue)
            parcel.writeLong(effectCountdown)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DiscountInfo> {
            override fun createFromParcel(parcel: Parcel): DiscountInfo {
                return DiscountInfo(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<DiscountInfo?> {
                return arrayOfNulls(size)
            }
        }

        class DiscountInfoJsonHelper {
            fun toJson(discountInfo: DiscountInfo?) = GsonUtils.toJson(discountInfo)
            fun fromJson(json: String?) = GsonUtils.fromJson(json, DiscountInfo::class.java)
        }
    }

    // The field names keep the JSON snake case even as Kotlin names, and each is also given an
    // explicit SerializedName.
    data class NovelRefreshRate(
        @SerializedName("refresh_chapter") var refresh_chapter: Int = 0,
        @SerializedName("refresh_rate") var refresh_rate: Int = 0,
        @SerializedName("refresh_way") var refresh_way: Int = 0
    ) : Parcelable, ProguardDefense {
        /**
         * Writes refresh_chapter, refresh_rate and refresh_way as three ints in constructor order,
         * which createFromParcel relies on.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(refresh_chapter)
            parcel.writeInt(refresh_rate)
            parcel.writeInt(refresh_way)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NovelRefreshRate> {
            override fun createFromParcel(parcel: Parcel): NovelRefreshRate {
                return NovelRefreshRate(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<NovelRefreshRate?> {
                return arrayOfNulls(size)
            }
        }

        class NovelRefreshRateJsonHelper {
            fun toJson(config: NovelRefreshRate?) = GsonUtils.toJson(config)!!
            fun fromJson(json: String?) = GsonUtils.fromJson(json, NovelRefreshRate::class.java)
        }
    }

    // Lists only the constructor properties, so body properties such as traceId, mallId or
    // nextWaitTime never show in logs.
    override fun toString(): String {
        return "Book(title=$title, coverUrl=$coverUrl, description=$description, uv=$uv, pv=$pv, isCollect=$isCollect, id=$id, bookId=$bookId, penName=$penName, type=$type, tags=$tags, authorInfo=$authorInfo, sort=$sort, language=$language, channel=$channel, wordNum=$wordNum, chapterNum=$chapterNum, completed=$completed, authorId=$authorId, rating=$rating, businessName=$businessName, bookStatus=$bookStatus, chargeType=$chargeType, level=$level, rateChapters=$rateChapters, rateDate=$rateDate, rateType=$rateType, startChargeChapter=$startChargeChapter, discountInfo=$discountInfo, createType=$createType, status=$status, updateTime=$updateTime, novelRefreshRate=$novelRefreshRate, source=$source, isFree=$isFree, freeTime=$freeTime, isWaitFree=$isWaitFree, isLimitFree=$isLimitFree, waitTime=$waitTime, isBought=$isBought, createTimestamp=$createTimestamp, updateTimestamp=$updateTimestamp, signedTimestamp=$signedTimestamp, isAdFree=$isAdFree, userId=$userId, lastCheckCount=$lastCheckCount, durChapterTitle=$durChapterTitle, durChapterIndex=$durChapterIndex, durChapterId=$durChapterId, durChapterPos=$durChapterPos, durChapterPages=$durChapterPages, durChapterTime=$durChapterTime, isReadFinish=$isReadFinish)"
    }

    // Zero declares that the parcel holds no file descriptors.
    override fun describeContents(): Int  = 0
    // The sequence below is a fixed wire format shared with CREATOR. Adding, removing or
    // reordering a write without the same change in the reader shifts every later read onto the
    // wrong field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(coverUrl)
        parcel.writeString(description)
        parcel.writeInt(uv)
        parcel.writeInt(pv)
        parcel.writeInt(isCollect)
        parcel.writeLong(id)
        parcel.writeLong(bookId)
        // penName, businessName, updateTime and durChapterTitle are nullable strings, and their
        // reads have no fallback, so null survives a round trip.
        parcel.writeString(penName)
        parcel.writeInt(type)
        // A presence flag comes first: 0 means null and nothing more is written for tags, while 1
        // is followed by the list.
        if(tags==null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The count comes before the elements, so the reader knows how many Tag records to
            // consume. Two tags produce 1, 2, tag, tag.
            parcel.writeInt(tags!!.size)
            tags!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        // Same flag scheme as tags. With the flag set, AuthorInfo writes its six fields inline
        // right here.
        if(authorInfo==null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            authorInfo!!.writeToParcel(parcel,flags)
        }

        parcel.writeInt(sort)
        parcel.writeInt(language)
        parcel.writeInt(channel)
        parcel.writeInt(wordNum)
        parcel.writeInt(chapterNum)
        parcel.writeInt(completed)
        parcel.writeLong(authorId)
        parcel.writeInt(rating)
        parcel.writeString(businessName)
        parcel.writeInt(bookStatus)
        parcel.writeInt(chargeType)
        parcel.writeInt(level)
        parcel.writeInt(rateChapters)
        parcel.writeLong(rateDate)
        parcel.writeLong(rateType)
        parcel.writeInt(startChargeChapter)
        // DiscountInfo follows the same flag scheme, and when present adds three ints and a long.
        if(discountInfo==null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            discountInfo!!.writeToParcel(parcel,flags)
        }
        parcel.writeInt(createType)
        parcel.writeInt(status)
        parcel.writeString(updateTime)
        // NovelRefreshRate follows the same flag scheme, and when present adds three ints.
        if(novelRefreshRate==null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            novelRefreshRate!!.writeToParcel(parcel,flags)
        }
        parcel.writeInt(source)
        parcel.writeInt(isFree)
        parcel.writeLong(freeTime)
        parcel.writeInt(isWaitFree)
        parcel.writeInt(isLimitFree)
        parcel.writeLong(waitTime)
        parcel.writeInt(isBought)
        parcel.writeLong(createTimestamp)
        parcel.writeLong(updateTimestamp)
        parcel.writeLong(signedTimestamp)
        parcel.writeInt(isAdFree)
        parcel.writeLong(userId)
        parcel.writeInt(lastCheckCount)
        parcel.writeString(durChapterTitle)
        parcel.writeInt(durChapterIndex)
        parcel.writeLong(durChapterId)
        parcel.writeInt(durChapterPos)
        parcel.writeInt(durChapterPages)
        // Writing the stored time means the rebuilt book keeps its original durChapterTime instead
        // of taking the constructor default of the current time.
        parcel.writeLong(durChapterTime)
        parcel.writeInt(isReadFinish)

    }

    companion object {
        /**
         * Exposes CREATOR as a plain static field on Book, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Book>  = object :Parcelable.Creator<Book>{
            // The arguments are positional, so their order must match both the constructor
            // parameters and the order of writeToParcel. Each read consumes the next value in the
            // parcel.
            override fun createFromParcel(parcel: Parcel): Book {
                return Book(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    run {
                        // A flag of 0 yields null and consumes nothing further, so the next read
                        // lands on sort.
                        if(parcel.readInt()==0) {
                            null
                        }else{
                            // Presizes the list to the written count and reads that many Tags
                            // through Tag's creator. A count of 0 gives an empty list rather than
                            // null.
                            val size = parcel.readInt()
                            val list = ArrayList<Tag>(size)
                            for (i in 0 until size) {
                                list.add(
                                    Tag.CREATOR.createFromParcel(parcel)
                                )
                            }
                            return@run list
                        }
                    },
                    run {
                        // Flag 1 means AuthorInfo's six fields follow immediately, and its creator
                        // consumes exactly those.
                        if(parcel.readInt()==0) {
                            null
                        }else{
                            return@run AuthorInfo.CREATOR.createFromParcel(parcel)
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    run {
                        // Same presence check for discountInfo, placed after startChargeChapter to
                        // mirror the writer.
                        if(parcel.readInt()==0) {
                            null
                        }else{
                            return@run DiscountInfo.CREATOR.createFromParcel(parcel)
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    run {
                        // Same presence check for novelRefreshRate, placed after updateTime to
                        // mirror the writer.
                        if(parcel.readInt()==0) {
                            null
                        }else{
                            return@run NovelRefreshRate.CREATOR.createFromParcel(parcel)
                        }
                    },
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt()
                )
            }

            // Fills a new array of the requested size with nulls, as the Parcelable.Creator
            // contract for arrays expects.
            override fun newArray(size: Int): Array<Book?> {
                return arrayOfNulls(size)
            }
        }

    }
}
