package page

import android.text.TextPaint

/** One line of a page: its words placed along x, and its baseline from the page top. */
class TextLine(val isTitle: Boolean = false) {
    var text = ""
    var baseline = 0f
    val textWords = ArrayList<TextWord>()

    val charSize get() = textWords.size

    fun getTextWord(index: Int) = textWords[index]

    /** Puts the line's top at [top]: the baseline sits one ascent below it. */
    fun updatePosition(top: Float, paint: TextPaint) {
        baseline = top - paint.fontMetrics.ascent
    }
}
