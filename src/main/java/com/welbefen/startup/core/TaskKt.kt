package com.welbefen.startup.core

import com.welbefen.startup.StartupTask

fun <T : StartupTask<*>> T.taskName(): String {
    // simpleName is empty for anonymous classes, so those fall back to getUniqueName().
    return this.javaClass.simpleName.ifEmpty { this.uniqueName ?: "unknown" }
}

fun <T : StartupTask<*>> T.taskKey(): String {
    // Example key: "swStartup.defaultKey:com.app.InitTask". A task's unique name comes first:
    // every newTask() task shares one class. Anonymous and local classes have no canonical name
    // and need it too.
    val className = this.uniqueName
        ?: this::class.java.canonicalName.takeIf { it.isNullOrEmpty().not() }
    require(className != null) {
        "task需要指定一个唯一标识符"
    }
    return "swStartup.defaultKey:" + className
}

fun Class<out StartupTask<*>>.classKey(): String? {
    // Must give the same key as taskKey() for a dependency to match its task.
    val className = this.canonicalName ?: return null
    return "swStartup.defaultKey:" + className
}
