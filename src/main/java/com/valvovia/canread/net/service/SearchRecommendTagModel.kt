/*
 * Holds a search suggestion name read from "tag_name", or from "book_name" as an alternate key.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class SearchRecommendTagModel(
    @SerializedName(alternate = ["book_name"], value = "tag_name") val name: String
) :ProguardDefense
