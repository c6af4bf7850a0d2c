/*
 * Author profile that Gson maps from JSON. Some Kotlin names differ from their keys, such as
 * penName from penname and novelNum from book_num, so the annotations must stay when renaming
 * fields.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class AuthorInfoModel(
        @SerializedName("id")val id: Long,
        @SerializedName("uid")val uid: Int,
        //作者名字
        @SerializedName("penname")val penName: String,
        //头像
        @SerializedName("avatar")val avatar: String,
        //邮箱
        @SerializedName("email")val email: String,
        //性别
        @SerializedName("sex")val sex: Int,
        //作品数量
        @SerializedName("book_num")val novelNum: Long,
        //总字数
        @SerializedName("total_words")val totalWords: Long,
        //唯一的标志id
        @SerializedName("business_id")val businessId: String,
        @SerializedName("total_book_views")val totalBookViews: Int
) : ProguardDefense
