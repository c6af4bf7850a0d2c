/*
 * Lays out a chapter's rich paragraphs into pages of positioned lines and words for the reader.
 * setViewSize supplies the screen size and initPaints supplies the reading settings; together they
 * fill shared metrics and paints on this object, which layoutChapter then reads, so setViewSize
 * must run with a positive size before layout or the content area stays zero. layoutChapter feeds
 * each paragraph to layoutParagraph, which breaks it with StaticLayout and starts a new page or
 * the right half when the next line would pass contentHeight. layoutParagraph hands each line to
 * layoutWords and justifyLine for word positions. Page text is gathered in one StringBuilder that
 * is flushed into each page as it closes.
 */
package com.valvovia.readbook

import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.readbook.model.TextChapter
import com.welbefen.util.ext.DimensionUtils
import com.welbefen.util.ext.PaintExtensions
import com.welbefen.util.ext.StringExtensions
import richtext.CharStyle
import page.RichContent
import page.TextLine
import page.TextPage
import page.TextWord

object ChapterLayout {

    @JvmStatic
    var viewWidth = 0
    var viewHeight = 0

    @JvmStatic
    var leftMargin = 0
    @JvmStatic
    var topMargin = 0
    var rightMargin = 0
    var titleTopSpacing = 0

    var contentWidth = 0
    @JvmStatic
    var contentHeight = 0
    @JvmStatic
    var contentRight = 0
    @JvmStatic
    var contentBottom = 0

    @JvmStatic
    var lineSpacing = 0f
    var paragraphSpacing = 0
    var titleSpacing = 0
    var titleBottomSpacing = 0

    var currentTypeface: Typeface = Typeface.DEFAULT

    @JvmStatic
    var titlePaint = TextPaint()
    @JvmStatic
    var basePaint = TextPaint()
    @JvmStatic
    var boldPaint = TextPaint()
    @JvmStatic
    var italicPaint = TextPaint()
    @JvmStatic
    var boldItalicPaint = TextPaint()

    // When set, an overflowing left half continues in the right half instead of a new page
    var skipLeftHalf = false

    init { initPaints() }

    /**
     * Ignores non-positive or unchanged sizes, so repeated calls with the same size skip the
     * metric recompute.
     */
    fun setViewSize(width: Int, height: Int) {
        if (width > 0 && height > 0 && (width != viewWidth || height != viewHeight)) {
            viewWidth = width
            viewHeight = height
            updateLayoutMetrics()
        }
    }

    /**
     * Converts the dp paddings from ReadSettings into pixel margins and derives the content box;
     * for example, viewHeight 2000 with topMargin 60 and titleTopSpacing 40 gives contentHeight
     * 1900 and contentBottom 1960. Returns early until a view size is known.
     */
    fun updateLayoutMetrics() {
        if (viewWidth <= 0 || viewHeight <= 0) return
        val config = ReadSettings
        leftMargin = DimensionUtils.dpToPx(config.paddingLeft)
        topMargin = DimensionUtils.dpToPx(config.paddingTop)
        rightMargin = DimensionUtils.dpToPx(config.paddingRight)
        titleTopSpacing = DimensionUtils.dpToPx(config.paddingBottom)

        contentWidth = viewWidth - leftMargin - rightMargin
        contentHeight = viewHeight - topMargin - titleTopSpacing
        contentRight = viewWidth - rightMargin
        contentBottom = topMargin + contentHeight
    }

    /**
     * Rebuilds every paint from ReadSettings and must be rerun after a typeface, size, color or
     * spacing setting changes. It ends by refreshing the margins as well.
     */
    fun initPaints() {
        val config = ReadSettings
        currentTypeface = config.typeface

        val (title, base) = createPaints(currentTypeface)
        titlePaint = title
        basePaint = base

        // The bold and italic variants copy basePaint, so they share its typeface, size and color
        // and differ only by fake bold and a negative skew that slants glyphs rightward.
        boldPaint = TextPaint(basePaint).apply {
            isFakeBoldText = true
        }

        italicPaint = TextPaint(basePaint).apply {
            textSkewX = -0.225f
        }

        boldItalicPaint = TextPaint(basePaint).apply {
            isFakeBoldText = true
            textSkewX = -0.225f
        }

        // lineSpacing becomes a multiplier of text height, so a setting of 12 gives 1.2.
        // paragraphSpacing stays in tenths and is divided by 10 where it is used.
        lineSpacing = config.lineSpacingExtra / 10f
        paragraphSpacing = config.paragraphSpacing
        titleSpacing = DimensionUtils.dpToPx(config.titleTopSpacing)
        titleBottomSpacing = DimensionUtils.dpToPx(config.titleBottomSpacing)

        updateLayoutMetrics()
    }

    /**
     * textBold 1 makes the title weight 900 and the body bold. A value of 2 keeps the title normal
     * and thins the body to weight 300, and any other value gives a bold title over a normal body.
     * The weight overload of Typeface.create exists only from API 28, so older devices fall back
     * to the plain bold or normal styles.
     */
    fun createPaints(typeface: Typeface): Pair<TextPaint, TextPaint> {
        val boldTypeface = Typeface.create(typeface, Typeface.BOLD)
        val normalTypeface = Typeface.create(typeface, Typeface.NORMAL)

        val (titleTypeface, baseTypeface) = when (ReadSettings.textBold) {
            1 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Typeface.create(typeface, 900, false) to boldTypeface
                } else {
                    boldTypeface to boldTypeface
                }
            }
            2 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    normalTypeface to Typeface.create(typeface, 300, false)
                } else {
                    normalTypeface to normalTypeface
                }
            }
            else -> {
                boldTypeface to normalTypeface
            }
        }

        val titlePaint = TextPaint().apply {
            color = ReadSettings.textColor
            letterSpacing = ReadSettings.letterSpacing
            this.typeface = titleTypeface
            // The title is drawn larger by titleSize sp on top of the body textSize.
            textSize = DimensionUtils.spToPx(ReadSettings.textSize + ReadSettings.titleSize)
            isAntiAlias = true
        }

        val basePaint = TextPaint().apply {
            color = ReadSettings.textColor
            letterSpacing = ReadSettings.letterSpacing
            this.typeface = baseTypeface
            textSize = DimensionUtils.spToPx(ReadSettings.textSize)
            isAntiAlias = true
        }
        return titlePaint to basePaint
    }


    /**
     * Only the entry at index 0 is a title. Invalid entries are skipped but still counted, so an
     * invalid first entry leaves the chapter without a title line. x and y carry from one
     * paragraph to the next so that a right-half column and the vertical position continue.
     */
    fun layoutChapter(
        chapter: Chapter,
        richContents: List<RichContent>,
        chapterSize: Int
    ): TextChapter {

        val pages = ArrayList<TextPage>()
        val stringBuilder = StringBuilder()
        var startX = leftMargin
        var startY = 0f

        // Layout always begins with one empty page that paragraphs append into.
        pages.add(TextPage())


        for ((index, richText) in richContents.withIndex()) {
            if (!richText.isValid) continue

            val textPaint = if (index == 0) titlePaint else basePaint
            val isTitle = index == 0

            val (sx, sy) = layoutParagraph(
                startX,
                startY,
                richText,
                pages,
                stringBuilder,
                isTitle,
                textPaint
            )
            startX = sx
            startY = sy
        }

        // layoutParagraph never closes the last page, so its text and height are set here, with
        // 20dp added below the final line.
        pages.last().height = startY + DimensionUtils.dpToPx(20)
        pages.last().text = stringBuilder.toString()

        val textChapter = TextChapter(chapter, pages)

        // Page numbering runs only after every page exists, since each page needs the final page
        // count.
        for ((index, page) in pages.withIndex()) {
            page.index = index
            page.pageSize = pages.size
            page.chapterIndex = chapter.index
            page.chapterSize = chapterSize
            page.textChapter = textChapter
            page.updateLinePositions()
        }

        return textChapter
    }

    /**
     * Returns the x and y where the next paragraph should start. y is measured from the top of the
     * content area and is reset to 0 on each new page or column.
     */
    fun layoutParagraph(
        startX: Int,
        startY: Float,
        richText: RichContent,
        textPages: ArrayList<TextPage>,
        stringBuilder: StringBuilder,
        isTitle: Boolean,
        textPaint: TextPaint
    ): Pair<Int, Float> {
        var sx = startX
        var sy = startY
        var currentCharIndex = 0

        val contents = richText.content
        val charStyles = richText.charStyles

        if (isTitle) sy += titleSpacing

        // StaticLayout is used only to find line breaks at contentWidth. Its spacing arguments are
        // zero because line spacing is applied further down.
        val layout = StaticLayout(
            contents,
            textPaint,
            contentWidth,
            Layout.Alignment.ALIGN_NORMAL,
            0f,
            0f,
            true
        )

        for (lineIndex in 0 until layout.lineCount) {

            val textLine = TextLine(isTitle = isTitle)

            // Breaks when the next line would pass the content height: with contentHeight 1900, sy
            // 1860 and a text height of 50, the sum of 1910 exceeds 1900.
            if (sy + PaintExtensions.textHeight(textPaint) > contentHeight) {
                val textPage = textPages.last()

                // In two-half mode, a page that fills its left half records how many lines belong
                // there and continues at the right half of the same page.
                if (skipLeftHalf && sx < (viewWidth / 2)) {
                    textPage.leftLineSize = textPage.lineSize
                    sx = viewWidth / 2 + leftMargin
                } else {

                    // A page that never used the right half counts all its lines as left lines.
                    if (textPage.leftLineSize == 0) textPage.leftLineSize = textPage.lineSize
                    textPage.text = stringBuilder.toString()
                    textPage.height = sy

                    val newPage = TextPage()
                    textPages.add(newPage)
                    stringBuilder.clear()
                    sx = leftMargin
                }
                sy = 0f
            }

            val lineText = contents.substring(layout.getLineStart(lineIndex), layout.getLineEnd(lineIndex))
            // Only the paragraph's last line is closed with a line break
            val appendLineBreak =
                !(lineIndex == 0 && layout.lineCount > 1 && !isTitle || lineIndex != layout.lineCount - 1)
            val tempLineText = if (appendLineBreak) "$lineText\n" else lineText

            textLine.text = tempLineText
            val words = StringExtensions.toStringArray(lineText)
            layoutWords(sx, textLine, words, textPaint)

            // Style indexes count characters from the paragraph start, and currentCharIndex is the
            // offset of this line's first character. With currentCharIndex 40 and a 20-character
            // line, styles at 40 to 59 map straight to word slots 0 to 19. Applied styles are
            // removed so that later lines skip them.
            if (charStyles.isNotEmpty()) {
                val toCuts = mutableListOf<CharStyle>()
                for (charType in charStyles) {
                    val newEnd = currentCharIndex + textLine.charSize
                    if (currentCharIndex <= charType.index && charType.index < newEnd) {
                        toCuts.add(charType)
                    }
                }
                if (toCuts.isNotEmpty()) {
                    for (charType in toCuts) {
                        val word = textLine.textWords.getOrNull(charType.index - currentCharIndex)
                        word?.isBold = charType.isBold
                        word?.isItalic = charType.isItalic
                    }
                    charStyles.removeAll(toCuts)
                }
            }
            currentCharIndex += textLine.charSize
            stringBuilder.append(lineText)

            if (appendLineBreak) {
                stringBuilder.append("\n")
            }

            textPages.last().textLines.add(textLine)

            // The line's position is set from y before y is advanced. The step is text height
            // times lineSpacing, so a height of 50 at 1.2 moves y by 60.
            textLine.updatePosition(sy, textPaint)
            sy += PaintExtensions.textHeight(textPaint) * lineSpacing
            textPages.last().height = sy
        }

        // After the lines, a title adds its bottom gap, and every paragraph adds text height times
        // paragraphSpacing in tenths, so 50 with a setting of 5 adds 25.
        if (isTitle) sy += titleBottomSpacing

        sy += PaintExtensions.textHeight(textPaint) * paragraphSpacing / 10f

        return sx to sy
    }

    /**
     * Places words edge to edge by measured width, offset by startX so that right-half lines get
     * absolute positions, then hands the line to justifyLine.
     */
    fun layoutWords(startX: Int, textLine: TextLine, words: Array<String>, textPaint: TextPaint) {
        var x = 0f

        for (word in words) {
            val wordWidth = Layout.getDesiredWidth(word, textPaint)
            val end = x + wordWidth

            val textWord = TextWord(word, startX + x, startX + end)

            textLine.textWords.add(textWord)

            x = end
        }

        justifyLine(startX, textLine, words)
    }

    // Shifts the words left when the line runs past the right edge of the content area
    fun justifyLine(startX: Int, textLine: TextLine, words: Array<String>) {
        val line = textLine

        // The right edge is taken relative to startX, so a right-half line is checked against its
        // own column rather than the shared contentRight field.
        val contentRight = startX + contentWidth

        val lastWord = line.textWords.lastOrNull() ?: return
        val lastCharX = lastWord.end

        if (lastCharX <= contentRight) return

        // Trailing blank words are ignored when deciding whether to shift, so a line that
        // overflows only through trailing spaces stays as placed.
        var lastLen = words.size
        for (i in (words.size - 1) downTo 0) {
            if (words[i].isBlank()) {
                lastLen--
            } else {
                break
            }
        }
        val lastVisibleWord = line.textWords.getOrNull(lastLen - 1) ?: return
        if (lastVisibleWord.end <= contentRight) return

        // Overflow of 12px over 4 words gives width 3, so words 0 to 3 move left by 3, 6, 9 and
        // 12.
        val width = (lastCharX - contentRight) / words.size

        // The final word, blank or not, moves by the whole overflow so its end lands on the column
        // edge, while earlier words move by smaller shares.
        for (i in 0..words.lastIndex) {
            val textWord = line.getTextWord(i)
            val offset = (i + 1) * width

            textWord.start = textWord.start - offset
            textWord.end = textWord.end - offset
        }
    }

}
