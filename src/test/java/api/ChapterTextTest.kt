package api

import android.app.Application
import com.valvovia.canread.component.NetComponent
import com.valvovia.common.AtomDelegate
import com.valvovia.util.CryptUtils
import com.welbefen.network.RetrofitManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChapterTextTest {

    private val server = BackendServer().apply { start() }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("fanread.server")
        System.clearProperty("fanread.rsaPublicKey")
    }

    @Test
    fun aChaptersTextArrivesEncryptedUnderTheKeyTheAppSentAndDecrypts() {
        System.setProperty("fanread.server", server.baseUrl())
        System.setProperty("fanread.rsaPublicKey", server.publicKeyBase64())
        NetComponent.NetworkCreateTask().create(RuntimeEnvironment.getApplication())
        NetComponent.initNetwork()
        AtomDelegate.reportLogin(0, "")

        val book = RetrofitManager.requestSync(SearchApi::class.java, { searchBook("", 1, null) }, { it.data?.list?.first() })!!
        val chapter = RetrofitManager.requestSync(BookApi::class.java, { getChapterList(book.mId) },
            { list -> list.data?.first { it.price == 0 } })!!
        // As the reader asks for it: a fresh key, sent RSA-encrypted; the reply is AES under that key.
        val key = CryptUtils.randomString(16)
        val info = RetrofitManager.requestSync(BookApi::class.java, { getChapterContent(key, book.mId, chapter) }, { it.data })!!
        val text = CryptUtils.decryptAes(info.content, key)
        assertNotEquals(info.content, text)
        // check is what the app verifies: the MD5 of the key, '#' and the unlock flag.
        assertEquals(CryptUtils.md5(key + "#" + info.unlock), info.check)
    }
}
