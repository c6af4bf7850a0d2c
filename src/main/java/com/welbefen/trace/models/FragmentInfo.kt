/*
 * Immutable snapshot of one fragment's lifetime timestamps and visible duration. It nests its
 * child fragments and custom components, grouped as visible, invisible or destroyed, along with
 * the clicks recorded for it.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

/**
 * Omitted timestamps default to -1 and visibleDuration to 0. List fields default to empty and are
 * non-null.
 */
@Keep
data class FragmentInfo(
    val id:Int,
    val name:String,
    val tag:String,
    val createTime:Long,
    val destroyTime:Long = -1,
    val resumeUpTime:Long = -1,
    val pauseUpTime:Long = -1,
    val visibleDuration: Long = 0,
    val rootId:Long,
    val visibleFragments:List<FragmentInfo> = listOf(),
    val invisibleFragments:List<FragmentInfo> = listOf(),
    val destroyedFragments:List<FragmentInfo> = listOf(),
    val visibleCustomComponents:List<CustomComponentInfo> = listOf(),
    val invisibleCustomComponents:List<CustomComponentInfo> = listOf(),
    val destroyedCustomComponents:List<CustomComponentInfo> = listOf(),
    val clickInfos:List<ClickInfo> = listOf(),
    val extraInfo:String? = null
)
