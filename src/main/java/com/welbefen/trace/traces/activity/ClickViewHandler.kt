/*
 * Click callback built around one activity and its trace helpers; invoke forwards the clicked view
 * and these collaborators to handleClick, which hands the view to buildClickInfo.
 */
package com.welbefen.trace.traces.activity

import android.app.Activity
import android.view.View
import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.traces.fragment.FragmentTraceHelper
import com.welbefen.trace.utils.buildClickInfo
import customcomponent.CustomComponentLifeTrace

class ClickViewHandler(
    private val owner: ActivityLifeTrace,
    private val fragmentLifeTrace: FragmentTraceHelper,
    private val customComponentLifeTrace: CustomComponentLifeTrace,
    private val activity: Activity,
    private val newActivityInfo: ActivityInfo
) : (View) -> Unit {
    override fun invoke(view: View) {
        handleClick(
            view,
            fragmentLifeTrace,
            customComponentLifeTrace,
            owner,
            activity,
            newActivityInfo
        )
    }

    /**
     * The collaborators come in as parameters, shadowing the same-named constructor properties, so
     * this body reads only what invoke passes in.
     */
    private fun handleClick(
        view: View,
        fragmentLifeTrace: FragmentTraceHelper,
        customComponentLifeTrace: CustomComponentLifeTrace,
        owner: ActivityLifeTrace,
        activity: Activity,
        newActivityInfo: ActivityInfo
    ) {
        buildClickInfo(view)
    }
}
