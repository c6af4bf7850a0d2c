package listener

/**
 * Told the index of the anchor that IndicatorSeekView's thumb settled on.
 */
fun interface OnSeekChangeListener {
    fun onSeekChange(index: Int)
}
