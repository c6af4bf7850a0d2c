/*
 * Read-end view whose content is the slide book-end layout. The layout is inflated and attached to
 * this view at construction, and getEndView returns its root to BaseReadEndView.
 */
package com.valvovia.readbook.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.valvovia.canread.databinding.LayoutBookEndSlideBinding

@SuppressLint("NotifyDataSetChanged")
class SlideReadReadEndView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseReadEndView(context, attrs) {
    /**
     * With attachToParent set to true, the root is already a child of this view when it is stored.
     */
    private val endView: CoordinatorLayout =
        LayoutBookEndSlideBinding.inflate(LayoutInflater.from(context), this, true).root

    override fun getEndView(): View {
        return endView
    }

}
