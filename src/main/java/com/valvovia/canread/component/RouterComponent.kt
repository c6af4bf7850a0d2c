/*
 * Registers named route handlers with RouterHandler during the attach phase, which is the only
 * phase this component overrides. Each string key is paired with a router instance created once,
 * at registration.
 */
package com.valvovia.canread.component

import com.valvovia.canread.router.AuthorInfoRouter
import com.valvovia.canread.router.BannerDetailRouter
import com.valvovia.canread.router.BookInfoRouter
import com.valvovia.canread.router.BooksRouter
import com.valvovia.canread.router.BrowserRouter
import com.valvovia.canread.router.ChargeRouter
import com.valvovia.canread.router.MsgBoxRouter
import com.valvovia.canread.router.ReadViewedRouter
import com.valvovia.canread.router.ReaderRouter
import com.valvovia.canread.router.RewardRouter
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.router.SignRouter
import com.valvovia.canread.router.WalletInfoRouter
import com.valvovia.canread.router.WalletRouter
import com.valvovia.canread.router.WebRouter
import com.welbefen.startup.AppStartupTask
import com.welbefen.startup.StartupTask

class RouterComponent : BaseComponent() {


    override fun createAttachTask(): StartupTask<Unit> {
        return AppStartupTask.createTask(RouterComponent::class.java.canonicalName + ":attach") {
            registerRouters()
        }
    }

    /**
     * Registers fourteen keys, each with its own new router instance. The keys do not follow the
     * class names: "login" maps to SignRouter, "task" to RewardRouter, "inbox" to MsgBoxRouter and
     * "readRecord" to ReadViewedRouter, so a key can't be found by searching for the class name.
     */
    private fun registerRouters() {
        with(RouterHandler) {
            register("wallet", WalletRouter())
            register("login", SignRouter())
            register("inbox", MsgBoxRouter())
            register("task", RewardRouter())
            register("readRecord", ReadViewedRouter())
            register("charge", ChargeRouter())
            register("bookClassify", BooksRouter())
            register("reader", ReaderRouter())
            register("bookDetail", BookInfoRouter())
            register("web", WebRouter())
            register("browser", BrowserRouter())
            register("walletDetail", WalletInfoRouter())
            register("authorDetail", AuthorInfoRouter())
            register("bannerDetail", BannerDetailRouter())
        }
    }
}
