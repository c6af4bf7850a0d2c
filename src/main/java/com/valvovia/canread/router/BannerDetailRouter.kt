package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.main.banner.BookBannerDetailActivity
import com.valvovia.canread.start.StartUpActivity

/**
 * Opens a banner's book list from the mallId, title and bannerId parameters.
 */
class BannerDetailRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    init {
        routeList = arrayOf("home")
    }

    companion object {
        const val NAME = "bannerDetail"
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        BookBannerDetailActivity.start(
            context,
            mallId = mallId.toIntOrNull() ?: -1,
            title = uri.getQueryParameter("title"),
            bannerId = uri.getQueryParameter("bannerId")?.toLongOrNull() ?: 0L
        )
        flag.value = true
        if (context is StartUpActivity) {
            context.finish()
        }
    }
}
