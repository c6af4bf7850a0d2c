package com.welbefen.trace.traces.fragment

import com.welbefen.trace.models.CustomComponentInfo
import com.welbefen.trace.models.FragmentInfo

internal class FragmentComponentsLambda1(
    private val componentsInfo: List<CustomComponentInfo>
) : (FragmentInfo) -> FragmentInfo {
    /**
     * Replaces visibleCustomComponents outright rather than merging; other fields keep their values.
     */
    override fun invoke(it: FragmentInfo): FragmentInfo {
        return it.copy(
            visibleCustomComponents = componentsInfo
        )
    }
}
