/*
 * Callback contract through which the chapter list reports the chapter a user tapped.
 */
package com.valvovia.canread.read

import com.valvovia.readbook.data.entities.Chapter

interface ChapterClickListener {
    fun onBookChapterClick(chapter: Chapter)
}
