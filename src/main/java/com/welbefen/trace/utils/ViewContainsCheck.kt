/*
 * Looks for one view by identity during traverseViews: a match sets the shared flag and returns
 * false to prune, anything else returns true.
 */
package com.welbefen.trace.utils

import android.view.View
import kotlin.jvm.internal.Ref

internal class ViewContainsCheck(
    private val view: View,
    private val isFind: Ref.BooleanRef,
) : (View) -> Boolean {
    override operator fun invoke(it: View): Boolean {
        if (it === view) {
            isFind.element = true
            return false
        } else return true
    }
}
