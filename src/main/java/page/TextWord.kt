package page

/** One character of a line, drawn from x = [start] to [end]. */
class TextWord(val word: String, var start: Float, var end: Float) {
    var isBold = false
    var isItalic = false
}
