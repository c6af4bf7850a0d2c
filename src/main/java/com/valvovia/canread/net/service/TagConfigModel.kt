/*
 * Wraps the "group_list" array of tag groups returned in a tag configuration.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class TagConfigModel(
    @SerializedName("group_list") val groupList: List<TagGroup>
) : ProguardDefense
