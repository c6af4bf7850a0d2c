/*
 * Scales and fades each child as it is drawn, based on how far its left edge is from the left
 * value that would center it. The centered item is full size and opaque, and items further off
 * center shrink toward mSelectedScale and fade. The transform is set inside drawChild, so it is
 * worked out again on every draw pass, scrolling included.
 */
package com.valvovia.canread.main.mall.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GalleryRecyclerview : RecyclerView {
    // 最小缩放系数
    val mSelectedScale = 0.65F

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs)

    /**
     *通过这个方法实现控件的缩放
     * 可以间接调用drawChild方法来实现 未选中item的缩放
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val childWidth = child.width - child.paddingLeft - child.paddingRight
        val childHeight = child.height - child.paddingTop - child.paddingBottom

        val parentWidth = width

        //如果没有区域移动，则不处理
        if (parentWidth <= child.width) {
            return super.drawChild(canvas, child, drawingTime)
        }

        //item居中时的left值
        var distanceFromMiddle: Int = (parentWidth - childWidth) / 2

        // 居中时缩放与透明度为1，越偏离中心越小
        val factorAlpha = 1 - Math.abs(child.left - distanceFromMiddle) * 0.4f / distanceFromMiddle
        // Scale rises linearly to 1 from either side. With parentWidth 1000 and childWidth 400,
        // distanceFromMiddle is 300, so left 300 gives 0.65 + 0.7 * 700 / 1400 = 1, and left -400
        // or 1000 (fully off screen) gives 0.65.
        val factorScale = if (child.left <= distanceFromMiddle) {
            mSelectedScale + 2 * (1 - mSelectedScale) * (child.left + childWidth) / (parentWidth + childWidth)
        } else {
            mSelectedScale + 2 * (1 - mSelectedScale) * (parentWidth - child.left) / (parentWidth + childWidth)
        }
        //中心点重设
        child.pivotX = (childWidth / 2).toFloat()
        child.pivotY = (childHeight / 2).toFloat()
        // 重新赋予缩放系数
        child.scaleX = factorScale
        child.scaleY = factorScale
        child.alpha = factorAlpha
        return super.drawChild(canvas, child, drawingTime)
    }
}
