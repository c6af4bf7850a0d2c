package com.valvovia.canread.read

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import api.BookUnlockApi
import app.image.FrescoInitializer
import com.valvovia.canread.component.AtomComponent
import com.valvovia.canread.component.NetComponent
import com.valvovia.canread.login.LoginCallback
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.web.WebDialogActivity
import com.valvovia.common.AtomDelegate
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.storage.CanreadConfig
import com.valvovia.user.LoginInfo
import com.valvovia.user.LoginStorage
import com.welbefen.network.RetrofitManager
import host.until
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import page.TextPage
import server.BackendServer

/**
 * The reading job against the backend replacement, set up as the app's components do: a book opens on
 * its first chapter, decrypted and laid out, goes on to the next, and a locked chapter opens for coins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class ReaderTestBase {

    protected val server = BackendServer().apply { start() }
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty("fanread.server", server.baseUrl())
        System.setProperty("fanread.rsaPublicKey", server.publicKeyBase64())
        // What the start page leaves behind (a screen opened without it closes and restarts the app).
        CanreadConfig.pendingIndex = 0
        AtomDelegate.init(app)
        NetComponent.NetworkCreateTask().create(app)
        NetComponent.initNetwork()
        FrescoInitializer.initialize(app)
    }

    protected val onLogin = object : LoginCallback {
        override fun onLoginSuccessed(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {
            AtomComponent.LoginTask(loginInfo).create(app)
        }
    }

    @After
    fun tearDown() {
        LoginController.removeListener(onLogin)
        LoginController.resetLoginState()
        server.stop()
        System.clearProperty("fanread.server")
        System.clearProperty("fanread.rsaPublicKey")
    }

    protected fun open(chapterId: Long = -1L): ReaderActivity = Robolectric.buildActivity(ReaderActivity::class.java,
        Intent(app, ReaderActivity::class.java).putExtra("book", Book(id = 1001)).putExtra("source", "test")
            .putExtra("chapterId", chapterId)).setup().get()

    protected fun ReaderActivity.pages() =
        (readView!!.getContentView()!!.adapter as ListAdapter<*, *>).currentList.map { it as TextPage }

    protected fun ReaderActivity.page(chapterIndex: Int) = pages().firstOrNull { it.chapterIndex == chapterIndex && it.viewType == 1 }

    /** The unlock button of the lock shown on [chapterIndex]'s page, scrolled into view. */
    protected fun ReaderActivity.unlock(chapterIndex: Int) {
        val list = readView!!.getContentView()!!
        val position = pages().indexOf(page(chapterIndex))
        list.scrollToPosition(position)
        // A frame passes, so the list lays out the scrolled-to row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.lock_view)
            .findViewById<View>(R.id.f6).performClick()
    }
}

/** Each job in a process of its own (the login state is process-wide, as on a phone). */
class ReaderActivityTest : ReaderTestBase() {
    @Test
    fun aBookOpensOnItsFirstChapterDecryptedAndLaidOutWithTheNextAfterIt() {
        val reader = open()
        until("the first chapter") { reader.page(0) != null }
        assertEquals("The Letter", reader.mViewBinding.titleText.text.toString())
        val first = reader.page(0)!!
        assertTrue(first.text, first.text.startsWith("The Letter\nThe envelope smelled of salt."))
        assertTrue(first.text.contains("She packed one bag and took the night train north."))

        // The next chapter follows on the same page list as soon as it is fetched.
        until("the next chapter") { reader.page(1) != null }
        assertTrue(reader.page(1)!!.text.startsWith("Crossing\nIra did not smile when she paid him."))

    }
}

class ChapterUnlockTest : ReaderTestBase() {
    @Test
    fun aLockedChapterOpensForItsPriceAndStaysLockedWhenTheBalanceIsShort() {
        LoginController.registerListener(onLogin)
        until("the device id") { AtomDelegate.getSmid().isNotEmpty() }
        LoginController.login(true)
        until("the visitor") { LoginStorage.getLoginInfo() != null }
        fun balance() = RetrofitManager.requestSync(BookUnlockApi::class.java, { getUserBalance() }, { it.data!!.gold + it.data!!.bonus })!!

        // Chapter 3 costs 12 of the new visitor's 90: it opens whole.
        val reader = open(100103)
        until("the locked chapter") { reader.page(2)?.isLock == true }
        assertTrue(!reader.page(2)!!.text.contains("The last entry was a single word."))
        val before = balance()
        reader.unlock(2)
        until("the unlocked chapter") { reader.page(2)?.isLock == false }
        assertTrue(reader.page(2)!!.text.contains("The last entry was a single word."))
        assertEquals(before - 12, balance())

        // Spent down below a chapter's price, the next unlock is refused: the top-up page opens instead.
        val books = (1002L..1004L).flatMap { b -> (3..5).map { b to b * 100 + it } }
        for ((book, chapter) in books) {
            if (balance() < 12) break
            RetrofitManager.requestSync(BookUnlockApi::class.java, { unlockDeferred(Book(id = book), chapter, false) }, { it.code })
        }
        val short = balance()
        assertTrue(short < 12)
        until("chapter 4") { reader.page(3)?.isLock == true }
        reader.unlock(3)
        until("the top-up page") { shadowOf(app).nextStartedActivity?.component?.className == WebDialogActivity::class.java.name }
        assertEquals(short, balance())
        assertTrue(reader.page(3)!!.isLock)
    }
}
