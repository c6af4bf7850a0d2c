package com.valvovia.canread.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ChapterContentCleanerTest {

    /** The leading title goes; each paragraph and each line break ends a block, the last one too. */
    @Test
    fun cleanContentDropsTheTitleAndSplitsParagraphs() {
        val text = ChapterContentCleaner.cleanContent(
            "<p>Chapter 1. First line</p><p>Second<br/>Third</p>", "Chapter 1"
        )
        assertEquals("First line\n\nSecond\n\nThird", text)
    }
}
