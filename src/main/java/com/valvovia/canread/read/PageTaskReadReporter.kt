/*
 * Reports the current chapter as read with the value 2, but only when the activity's source
 * contains "task"; any other source sends nothing.
 */
package com.valvovia.canread.read

import page.TextPage

internal class PageTaskReadReporter(private val activity: ReaderActivity) : (TextPage) -> Unit {
    override fun invoke(textPage: TextPage) {
        if (activity.source.contains("task")) {
            activity.viewModel.reportReadChapter(
                activity.novel.mId,
                activity.currentChapterId,
                2
            )
        }
    }
}
