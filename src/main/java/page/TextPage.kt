package page

import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.readbook.model.TextChapter
import com.valvovia.storage.CanreadConfig

/**
 * One page of a laid-out chapter, or a row of the reader that is not text. viewType: 0 error,
 * 1 text, 2 book end, 3 and 5 chapter tails, 6 free-trial tip.
 */
class TextPage(var viewType: Int = 1) {
    var index = 0
    var pageSize = 0
    var chapterIndex = 0
    var chapterSize = 0
    var title = ""
    var text = ""
    var height = 0f
    var offset = 0f
    var leftLineSize = 0
    var startPos = 0
    var endPos = 0
    var isPlaceholder = false
    var isHead = false
    val textLines = ArrayList<TextLine>()
    /** A placeholder row (the slide mode's neighbours) belongs to no chapter: an empty one. */
    var textChapter = NO_CHAPTER
    /** The font size, style and theme the page was laid out with. */
    var fontSizePx = CanreadConfig.getFontSizePx()
    var fontStyle = CanreadConfig.getFontStyle()
    var themeModel = CanreadConfig.themeModel

    val lineSize get() = textLines.size
    val isValid get() = textLines.isNotEmpty()
    val isFirstPage get() = index == 0
    val isLastPage get() = index == pageSize - 1
    var isEndPage = false
    val isMsgPage get() = viewType != 1
    val isLock get() = textChapter.isLock
    val chapterId get() = textChapter.chapter.chapterId
    val bookId get() = textChapter.chapter.bookId
    val price get() = textChapter.costCoins
    val originalPrice get() = textChapter.originPrice
    val discount get() = textChapter.discount
    val type get() = viewType

    fun updateTheme(model: Int) {
        themeModel = model
    }

    /** The page's character range in its chapter, following the page before it. */
    fun updateLinePositions() {
        startPos = if (index > 0) textChapter.pages.getOrNull(index - 1)?.endPos ?: 0 else 0
        endPos = startPos + text.length
    }

    private companion object {
        val NO_CHAPTER = TextChapter(Chapter(), ArrayList())
    }
}
