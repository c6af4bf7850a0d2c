/*
 * Routes the reward-centre URI to the rewards web page: handle opens it through WebActivity, posts
 * success at once, and finishes a StartUpActivity context.
 */
package com.valvovia.canread.router

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.canread.web.WebActivity

/**
 * 福利中心入口
 */
class RewardRouter : RouteBase() {
    companion object {
        const val NAME = "task"
    }

    init {
        routeList = arrayOf("home")
    }

    override fun getTag(): String {
        return NAME
    }

    override fun handle(context: Context, uri: Uri, flag: MutableLiveData<Boolean>, isPreRoute: Boolean) {
        WebActivity.goRewards(context)
        flag.postValue(true)
        // Finishing the start-up screen leaves the rewards page on top once routing ends.
        if (context is StartUpActivity) {
            context.finish()
        }
    }
}
