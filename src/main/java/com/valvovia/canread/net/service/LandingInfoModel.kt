/*
 * Holds a single optional deeplink string read from JSON.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class LandingInfoModel(
    @SerializedName("deeplink")
    val deeplink: String? = null
) : ProguardDefense
