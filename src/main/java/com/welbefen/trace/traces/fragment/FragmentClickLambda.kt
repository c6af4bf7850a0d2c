/*
 * Returns a copy of each fragment info with the captured click appended to its clicks, leaving the
 * input unchanged.
 */
package com.welbefen.trace.traces.fragment

import com.welbefen.trace.models.ClickInfo
import com.welbefen.trace.models.FragmentInfo

internal class FragmentClickLambda(
    private val clickInfo: ClickInfo
) : (FragmentInfo) -> FragmentInfo {
    override fun invoke(it: FragmentInfo): FragmentInfo {
        return it.copy(clickInfos = it.clickInfos + clickInfo)
    }
}
