/*
 * Handles the "walletDetail" route by opening WalletActivity, after the "home" route is prepared
 * through routeList.
 */
package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.canread.wallet.WalletActivity

/**
 * 跳转我的钱包
 */
class WalletInfoRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    init {
        routeList = arrayOf("home")
    }

    companion object {
        const val NAME = "walletDetail"
        const val MONEY_TYPE = "moneyType"
    }

    /**
     * No query parameter is read; the flag is set to true right after the launch, and a
     * StartUpActivity caller is finished.
     */
    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        WalletActivity.start(context)
        flag.value = true
        if (context is StartUpActivity) {
            context.finish()
        }
    }

}
