/*
 * Holds one chapter id; ChapterListEvent carries a list of these.
 */
package com.valvovia.canread.net

import com.welbefen.util.ProguardDefense

data class ChapterInfo(
    val chapterid: String
) : ProguardDefense
