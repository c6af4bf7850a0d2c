package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.detail.BookInfoActivity
import com.valvovia.canread.start.StartUpActivity

/**
 * Opens the book page of the novelId parameter, with the link's "from" as the page position; a missing or malformed id reports false.
 */
class BookInfoRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    init {
        routeList = arrayOf("home")
    }

    companion object {
        const val NAME = "bookDetail"
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        val novelId = uri.getQueryParameter("novelId")?.toLongOrNull()
        if (novelId != null) {
            BookInfoActivity.startWithNovelId(context, novelId, mallId, from, tabId, tabName)
        }
        flag.value = novelId != null
        if (context is StartUpActivity) {
            context.finish()
        }
    }
}
