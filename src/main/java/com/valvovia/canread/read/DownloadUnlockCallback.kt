/*
 * Runs after a pay unlock. It marks the current chapter as downloaded, then refreshes the novel's
 * chapter list and requests the task bonus. When the book source reports a wait-free unlock, it
 * also adds the novel to the library and, on success, hides the back image.
 */
package com.valvovia.canread.read

import android.view.View
import com.valvovia.canread.net.service.PayUnlockInfo
import com.valvovia.fanread.R
import com.valvovia.util.ToastHelper

class DownloadUnlockCallback(private val activity: ReaderActivity) : (PayUnlockInfo) -> Unit {
    override fun invoke(unlock: PayUnlockInfo) {
        // A chapter id of 0 is skipped, so no chapter is marked in that case.
        if (activity.currentChapterId != 0L) {
            activity.readBookSource.setChapterDownloaded(activity.currentChapterId, true)
        }
        activity.viewModel.run {
            refreshChapterList(activity.novel)
            requestTaskBonus()
        }
        if (activity.readBookSource.isWaitFreeUnlocked()) {
            // the callback is the fourth argument; the last parameter keeps its default
            activity.viewModel.add2Lib(activity.novel, "10", "auto_add_wait_free", {
                activity.novel.isCollect = 1
                ToastHelper.showShort(R.string.mh)
                activity.mViewBinding.backImage.visibility = View.GONE
            })
        }
    }

}
