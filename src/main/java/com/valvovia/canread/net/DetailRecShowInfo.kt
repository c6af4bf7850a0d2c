/*
 * Pairs a novel id with a content id; DetailRecShowEvent carries a list of these.
 */
package com.valvovia.canread.net

import com.welbefen.util.ProguardDefense

data class DetailRecShowInfo(val novel_id: String, val content_id: String) : ProguardDefense
