package com.valvovia.plugin.ads

/**
 * The ad slots: four rewarded ones (video, points, sign, rank), the chapter-end native ad and the
 * inline banner.
 */
enum class AidType { video, points, sign, rank, native_, banner }
