/*
 * Pairs one novel id with its content id for MallPageRecEvent.infos.
 */
package com.valvovia.canread.net

import com.welbefen.util.ProguardDefense

//发现页单个tab下的rec 上的下的曝光，埋点event参数

data class MallRecShowInfo(
    val novel_id: String,
    val content_id: String,
) : ProguardDefense{
    /**
     * Overrides the data-class default, so novel_id "7" with content_id "9" prints as
     * (novel_id:7,content_id:9).
     */
    override fun toString(): String {
        return  "(novel_id:${novel_id},content_id:${content_id})"
    }
}
