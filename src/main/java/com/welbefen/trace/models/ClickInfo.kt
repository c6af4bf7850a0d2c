/*
 * Details of one clicked view. viewText defaults to empty and extraInfo to null when not supplied.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

@Keep
data class ClickInfo(
    val name: String,
    val viewId: Int,
    val viewIdName: String,
    val clickTime: Long,
    val viewText: String = "",
    val extraInfo: String? = null,
)
