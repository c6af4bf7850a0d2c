package com.welbefen.trace.traces.fragment

import com.welbefen.trace.models.FragmentInfo

internal class FragmentVisibleLambda(
    private val newVisibleFragments: List<FragmentInfo>
) : (FragmentInfo) -> FragmentInfo {
    /**
     * Overwrites visibleFragments with the captured list; an empty list clears it.
     */
    override fun invoke(it: FragmentInfo): FragmentInfo {
        return it.copy(
            visibleFragments = newVisibleFragments
        )
    }
}
