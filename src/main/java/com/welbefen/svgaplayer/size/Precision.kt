package com.welbefen.svgaplayer.size

/** How exactly a decoded movie must match the requested size. */
enum class Precision {
    EXACT,
    INEXACT,
    AUTOMATIC
}
