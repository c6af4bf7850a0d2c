/*
 * Opens the sign-in screen for the "login" route, after the "home" route is prepared through
 * routeList.
 */
package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.login.SignActivity
import com.valvovia.canread.start.StartUpActivity

/**
 * 跳转登录
 */
class SignRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    init {
        routeList = arrayOf("home")
    }

    companion object {
        const val NAME = "login"
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        // A missing from is sent as "other_link"; success is reported right after the launch, and
        // a StartUpActivity caller is finished.
        val from = uri.getQueryParameter("from")
        SignActivity.launch(context, from ?: "other_link", source)
        flag.value = true
        if (context is StartUpActivity) {
            context.finish()
        }
    }
}
