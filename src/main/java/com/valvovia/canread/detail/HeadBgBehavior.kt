/*
 * A CoordinatorLayout behavior that moves a header background with the sibling whose tag is
 * "detail", keeping it 60dp above that sibling's top.
 */
package com.valvovia.canread.detail

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.welbefen.util.ext.DimensionUtils

class HeadBgBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {
    private var offset = DimensionUtils.dp(60)
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return TextUtils.equals(dependency.tag?.toString(), "detail")
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Example: with a dependency top of 300px and 60dp equal to 180px, the child moves to
        // 120px. Returning true reports that the child changed.
        child.translationY = (dependency.top - offset).toFloat()
        return true
    }
}
