/*
 * A ContentProvider used only for its onCreate hook. There it loads tasks and startup parameters
 * from StartupConfigLoader and, if any tasks exist, builds and starts an AppStartup. Every data
 * operation throws IllegalStateException.
 */
package com.welbefen.startup

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import config.StartupConfigLoader

/**
 * 未过滤的task立即实例化
 */
internal class AppStartupProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // A missing context aborts provider creation with an exception.
        val appContext = context?: throw IllegalStateException("Context cannot be null")
        val (tasks, config) = StartupConfigLoader.load(appContext)
        // Returning true still reports the provider as created, even with no tasks to run.
        if (tasks.isEmpty()) {
            return true
        }

        // Android calls onCreate on the main thread, which meets the main-thread check in start.
        // If config is null, the builder's own defaults apply.
        AppStartup.Builder()
            .addTasks(tasks)
            .setStartupParams(config)
            .build(appContext)
            .start()

        return true
    }

    /**
     * 查询暂不支持
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = throw IllegalStateException("Not allowed.")

    /**
     * MIME type lookups are also refused.
     */
    override fun getType(uri: Uri): String? = throw IllegalStateException("Not allowed.")

    /**
     * 插入暂不支持
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw IllegalStateException("Not allowed.")

    /**
     * 删除暂不支持
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = throw IllegalStateException("Not allowed.")

    /**
     * 修改暂不支持
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = throw IllegalStateException("Not allowed.")

}
