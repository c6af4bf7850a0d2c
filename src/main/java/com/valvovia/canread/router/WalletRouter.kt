/*
 * Handles the "wallet" route by launching WalletActivity through launchActivity, after the "home"
 * route is prepared through routeList.
 */
package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.canread.wallet.WalletActivity
import ext.launchActivity

/**
 * 跳转我的钱包
 */
class WalletRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    init {
        routeList = arrayOf("home")
    }

    companion object {
        const val NAME = "wallet"
    }

    /**
     * The uri is not read; success is reported right after the launch, and a StartUpActivity
     * caller is finished.
     */
    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        context.launchActivity(WalletActivity::class.java)
        flag.value = true
        if (context is StartUpActivity) {
            context.finish()
        }
    }

}
