package com.welbefen.trace.traces.fragment

import com.welbefen.trace.models.FragmentInfo

internal class FragmentInvisibleLambda(
    private val newInvisibleFragments: List<FragmentInfo>
) : (FragmentInfo) -> FragmentInfo {
    /**
     * Overwrites invisibleFragments with the captured list; an empty list clears it.
     */
    override fun invoke(it: FragmentInfo): FragmentInfo {
        return it.copy(
            invisibleFragments = newInvisibleFragments
        )
    }
}
