package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.author.AuthorInfoActivity
import com.valvovia.canread.start.StartUpActivity

/**
 * Opens the author page of the authorId parameter; a missing or malformed id reports false.
 */
class AuthorInfoRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    init {
        routeList = arrayOf("home")
    }

    companion object {
        const val NAME = "authorDetail"
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        val authorId = uri.getQueryParameter("authorId")?.toLongOrNull()
        if (authorId != null) {
            AuthorInfoActivity.start(context, authorId)
        }
        flag.value = authorId != null
        if (context is StartUpActivity) {
            context.finish()
        }
    }
}
