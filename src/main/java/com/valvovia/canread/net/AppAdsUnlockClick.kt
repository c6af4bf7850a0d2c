/*
 * Data class for a Click event with nullable Long novel and chapter ids, the same fields as
 * AppAdsUnlockShow.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_ads_unlock_click", md_etype = LogType.Click)
data class AppAdsUnlockClick(val novel_id: Long?, val chapter_id :Long?):ProguardDefense
