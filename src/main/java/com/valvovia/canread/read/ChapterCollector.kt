/*
 * Sets the chapter adapter's limit-free flag from each emitted value and redraws all rows.
 */
package com.valvovia.canread.read

import kotlinx.coroutines.flow.FlowCollector

class ChapterCollector(val activity: ReaderActivity): FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        this.refreshChapters(value)
    }

    private suspend fun refreshChapters(value: Long) {
        // Any positive value sets the flag: 3 gives true, while 0 or -1 gives false.
        this.activity.chapterAdapter?.isLimitFree = value > 0
        this.activity.chapterAdapter?.notifyDataSetChanged()
    }
}
