/*
 * Draws one TextPage onto a canvas, picking a paint for each word from ChapterLayout's shared
 * paints and shifting each line's baseline by pageOffset. setContent stores the page, asks for a
 * new layout only when the computed height differs from the last measured one, and always
 * invalidates. onMeasure records that height in lastHeight so the next setContent can compare
 * against it. onSizeChanged sets the clip rectangle that onDraw applies before drawing, and tells
 * the page to update its line positions.
 */
package com.valvovia.readbook.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.valvovia.readbook.ChapterLayout
import page.TextLine
import page.TextPage
import page.TextWord

class ContentTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var textPage: TextPage? = null
        private set

    private val contentRect = RectF()

    private var pageOffset = 0
    private var lastHeight = 0

    /**
     * relativePos 0 gives pageOffset, 1 adds one page height and any other value adds two; e.g.
     * offset 0 and height 500 give 0, 500 and 1000. With no page the height is 0, so every case
     * returns pageOffset.
     */
    fun getBaseOffset(relativePos: Int = 0): Float {
        val height = textPage?.height ?: 0f
        return when (relativePos) {
            0 -> pageOffset.toFloat()
            1 -> pageOffset.toFloat() + height
            else -> pageOffset + height + height
        }
    }

    fun drawLine(canvas: Canvas, textLine: TextLine, relativeOffset: Float) {
        val baseLineY = textLine.baseline + relativeOffset

        textLine.apply {
            drawChars(canvas, textWords, baseLineY, isTitle)
        }

    }

    fun drawChars(canvas: Canvas, textChars: List<TextWord>, lineBase: Float, isTitle: Boolean) {
        for (charItem in textChars) {
            // A title line uses titlePaint for every word whatever its flags; otherwise
            // bold-and-italic is tested before the single styles, so a word with both flags gets
            // boldItalicPaint.
            val paint = when {
                isTitle -> {
                    ChapterLayout.titlePaint
                }
                charItem.isBold && charItem.isItalic -> {
                    ChapterLayout.boldItalicPaint
                }
                charItem.isBold -> {
                    ChapterLayout.boldPaint
                }
                charItem.isItalic -> {
                    ChapterLayout.italicPaint
                }
                else -> {
                    ChapterLayout.basePaint
                }
            }
            // The word's start is its x position and lineBase is its baseline y.
            canvas.drawText(charItem.word, charItem.start, lineBase, paint)
        }
    }

    fun drawPage(canvas: Canvas) {
        val baseOffset = getBaseOffset()
        textPage?.textLines?.forEach {
            drawLine(canvas, it, baseOffset)
        }
    }

    val desiredHeight: Int
        get() {
            var desiredHeight = textPage?.height?.toInt() ?: 0
            // Falls back to ChapterLayout.contentHeight when there is no page, when the height is
            // zero or negative, or when the page is valid; only an invalid page with a positive
            // height keeps its own height.
            if (desiredHeight <= 0 || textPage?.isValid == true) {
                desiredHeight = ChapterLayout.contentHeight
            }
            return desiredHeight
        }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.clipRect(contentRect)
        drawPage(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        lastHeight = desiredHeight
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(widthSize, lastHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The clip runs from leftMargin to contentRight; its bottom is the smaller of
        // contentBottom and page height plus topMargin, e.g. a 300px page with topMargin 40 clips
        // at 340 unless contentBottom is lower.
        contentRect[ChapterLayout.leftMargin.toFloat(), ChapterLayout.topMargin.toFloat(), ChapterLayout.contentRight.toFloat()] = ChapterLayout.contentBottom.toFloat().coerceAtMost((textPage?.height ?: 0f) + ChapterLayout.topMargin)
        textPage?.updateLinePositions()
    }

    fun setContent(textPage: TextPage) {
        this.textPage = textPage
        if (desiredHeight != lastHeight) {
            requestLayout()
        }
        invalidate()
    }
}
