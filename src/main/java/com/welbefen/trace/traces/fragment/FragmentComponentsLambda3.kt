package com.welbefen.trace.traces.fragment

import com.welbefen.trace.models.CustomComponentInfo
import com.welbefen.trace.models.FragmentInfo

internal class FragmentComponentsLambda3(
    private val componentsInfo: List<CustomComponentInfo>
) : (FragmentInfo) -> FragmentInfo {
    /**
     * Sets only invisibleCustomComponents and returns a copy; other fields are carried over.
     */
    override fun invoke(it: FragmentInfo): FragmentInfo {
        return it.copy(
            invisibleCustomComponents = componentsInfo
        )
    }
}
