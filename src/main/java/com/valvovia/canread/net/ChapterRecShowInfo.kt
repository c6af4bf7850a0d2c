/*
 * Pairs a novel id with a content id as one small immutable data value.
 */
package com.valvovia.canread.net

import com.welbefen.util.ProguardDefense

data class ChapterRecShowInfo(val novel_id: String, val content_id: String) : ProguardDefense
