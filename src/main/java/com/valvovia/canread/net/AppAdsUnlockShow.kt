/*
 * Visit counterpart of AppAdsUnlockClick, with the same nullable Long novel and chapter ids, sent
 * with isRealTime false.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_ads_unlock_show", md_etype = LogType.Visit)
data class AppAdsUnlockShow(val novel_id: Long?, val chapter_id :Long?):ProguardDefense
