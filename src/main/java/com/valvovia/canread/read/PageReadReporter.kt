/*
 * Reports the current chapter as read through the view model, passing 1 when the activity's source
 * contains "task" and 0 otherwise.
 */
package com.valvovia.canread.read

import page.TextPage

internal class PageReadReporter(private val activity: ReaderActivity) : (TextPage) -> Unit {
    override fun invoke(textPage: TextPage) {
        val log = if (activity.source.contains("task")) 1 else 0
        activity.viewModel.reportReadChapter(activity.novel.mId, activity.currentChapterId, log)
    }
}
