/*
 * Holds one shown novel and content id pair, listed inside MicroBannerRecShowEvent's infos.
 */
package com.valvovia.canread.net

import com.welbefen.util.ProguardDefense

data class MicroBannerRecShowInfo(
    val novel_id: String,
    val content_id: String
) : ProguardDefense
