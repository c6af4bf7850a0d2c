/*
 * Pairs a tag's numeric id with its display name, read from tag_id and tag_name.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class Tag(
    @SerializedName("tag_id") val tagId: Int,
    @SerializedName("tag_name") val tagName: String
) : ProguardDefense
