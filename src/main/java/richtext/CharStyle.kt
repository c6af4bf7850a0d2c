package richtext

/** The style of the character at [index] of a paragraph. */
class CharStyle(val index: Int, val isBold: Boolean, val isItalic: Boolean)
