/*
 * Immutable record of one dialog display, holding timing, view text, clicks and root id, with
 * dismissTime defaulting to -1.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

@Keep
data class DialogInfo(
    val name:String,// 弹窗名称
    val showTime:Long,// 弹窗显示的时间
    val showUpTime:Long,
    val viewText:String,// 当前视图的内容
    val dismissTime:Long = -1,// 弹窗关闭的时间
    val visibleDuration:Long = 0,// 弹窗显示的时长
    val clickInfos:List<ClickInfo> = emptyList(),
    val rootId:Long,
    val extraInfo:String? = null
)
