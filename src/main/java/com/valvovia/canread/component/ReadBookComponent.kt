/*
 * Keeps the book-reading pipeline in step with the signed-in account. On login, the record manager
 * and the disk helper both switch to the new uid.
 */
package com.valvovia.canread.component

import com.valvovia.readbook.pipeline.BookDiskHelp
import com.valvovia.readbook.pipeline.BookRecordManager
import com.valvovia.readbook.pipeline.ChapterDataFetcher
import com.valvovia.user.LoginInfo
import com.welbefen.startup.AppStartupTask
import com.welbefen.startup.StartupTask

class ReadBookComponent : BaseComponent() {
    override fun createLoginTask(loginInfo: LoginInfo): StartupTask<Unit> {
        return AppStartupTask.createTask(ReadBookComponent::class.java.canonicalName + ":login") {
            BookRecordManager.switchUser(loginInfo.uid)
            BookDiskHelp.setUserId(loginInfo.uid)
        }
    }

    override fun createLogoutTask(): StartupTask<Unit> {
        return AppStartupTask.createTask(ReadBookComponent::class.java.canonicalName + ":logout") {
            // On logout, records are reset and pending chapter fetches cancelled before the disk
            // helper's user id becomes -1.
            BookRecordManager.resetRecord()
            ChapterDataFetcher.cancelPending()
            BookDiskHelp.setUserId(-1)
        }
    }


}
