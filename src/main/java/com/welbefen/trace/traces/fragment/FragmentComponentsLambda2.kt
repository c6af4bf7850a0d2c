package com.welbefen.trace.traces.fragment

import com.welbefen.trace.models.CustomComponentInfo
import com.welbefen.trace.models.FragmentInfo

internal class FragmentComponentsLambda2(
    private val componentsInfo: List<CustomComponentInfo>
) : (FragmentInfo) -> FragmentInfo {
    /**
     * Replaces only destroyedCustomComponents; the previous list is discarded, not merged.
     */
    override fun invoke(it: FragmentInfo): FragmentInfo {
        return it.copy(
            destroyedCustomComponents = componentsInfo
        )
    }
}
