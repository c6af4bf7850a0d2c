package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.web.WebChargeActivity
import com.valvovia.canread.start.StartUpActivity

/**
 * Opens the top-up page, passing the link's "from" on to the page.
 */
class ChargeRouter : RouteBase() {
    override fun getTag(): String {
        return NAME
    }

    init {
        routeList = arrayOf("home")
    }

    companion object {
        const val NAME = "charge"
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        WebChargeActivity.showCharge(context, from, from)
        flag.value = true
        if (context is StartUpActivity) {
            context.finish()
        }
    }
}
