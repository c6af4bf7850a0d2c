package com.welbefen.trace.traces.fragment

import com.welbefen.trace.models.FragmentInfo

internal class FragmentDesLambda(
    private val desFragments: List<FragmentInfo>
) : (FragmentInfo) -> FragmentInfo {
    /**
     * Overwrites destroyedFragments with the captured list; earlier entries are not kept.
     */
    override fun invoke(it: FragmentInfo): FragmentInfo {
        return it.copy(
       destroyedFragments = desFragments
        )
    }
}
