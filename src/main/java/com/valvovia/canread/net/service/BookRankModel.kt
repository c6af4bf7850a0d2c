package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * 粉丝排行榜
 */
data class BookRankModel(

        @SerializedName("book_id")
        val bookID: Long,

        @SerializedName("book_image")
        val bookImage: String,

        @SerializedName("book_name")
        val bookName: String,

        @SerializedName("current_user")
        val currentUser: FansRank? = null,

        @SerializedName("fans_rank")
        val fansRank: List<FansRank>? = null,

        @SerializedName("total_fans")
        val totalFans: Long,

        @SerializedName("rank")
        val rank: Long,

        @SerializedName("score")
        val score: Long

) : ProguardDefense
