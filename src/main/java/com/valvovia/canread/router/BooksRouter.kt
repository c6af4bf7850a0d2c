package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.main.more.BooksActivity
import com.valvovia.canread.start.StartUpActivity

/**
 * Opens the book list of the novelType parameter (-1 when it is missing).
 */
class BooksRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    init {
        routeList = arrayOf("home")
    }

    companion object {
        const val NAME = "bookClassify"
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        val novelType = uri.getQueryParameter("novelType")?.toIntOrNull() ?: -1
        BooksActivity.start(context, novelType, tabId = tabId, tabName = tabName)
        flag.value = true
        if (context is StartUpActivity) {
            context.finish()
        }
    }
}
