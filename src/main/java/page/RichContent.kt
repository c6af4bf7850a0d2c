package page

import richtext.CharStyle

/** One parsed paragraph: its text and the bold/italic style of single characters. */
class RichContent(val content: String, val charStyles: MutableList<CharStyle> = ArrayList()) {
    val isValid get() = content.isNotBlank()
}
