/*
 * Runs RetrofitManager's call forms against a local BackendServer. The network is built by the
 * app's own NetComponent setup, with no one logged in and an error handler that records into
 * handled. setUp starts the server and sets the fanread.server property before that setup;
 * tearDown stops the server and clears the property. Each request returns a Deferred, which finish
 * completes by spinning the main looper. The tests cover successful replies and uploads, a failing
 * code, a connection error with and without silent, and a 404 page through AppNetworkManager.
 */
package com.welbefen.network

import android.app.Application
import android.os.Looper
import api.AppConfigApi
import api.UserApi
import com.valvovia.canread.net.service.CommonConfigModel
import com.valvovia.canread.net.service.VisitorLoginParam
import com.valvovia.canread.component.NetComponent
import com.valvovia.common.AtomDelegate
import com.valvovia.upload.UploadResult
import com.valvovia.upload.UploadType
import com.welbefen.network.core.network.AppNetworkManager
import com.welbefen.network.core.network.model.BaseRequest
import com.welbefen.network.core.network.model.BaseResponse
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitManagerTest {

    private val server = BackendServer()
    /**
     * Every exception handed to the error handler. The tests compare it with what each call's own
     * callbacks saw, to tell reported errors from silent ones.
     */
    private val handled = mutableListOf<Exception>()

    @Before
    fun setUp() {
        server.start()
        // Set before the network is created below, so that setup can take this server's address.
        System.setProperty("fanread.server", server.baseUrl())
        // The app's own setup (client, success check, retry strategy, hosts), with no one logged in
        // and the error handler's calls recorded.
        NetComponent.NetworkCreateTask().create(RuntimeEnvironment.getApplication())
        NetComponent.initNetwork()
        AtomDelegate.reportLogin(0, "")
        RetrofitManager.setErrorHandler { handled += it }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("fanread.server")
    }

    /** Lets the main looper run the callbacks until the request has finished. */
    private fun <T> Deferred<T>.finish(): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (!isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // getCompleted throws if the deadline passed first, so a request that never finishes fails
        // the test here.
        return getCompleted()
    }

    @Test
    fun everyCallFormHandsTheServersReplyToItsSuccessCallback() {
        val configs = mutableListOf<CommonConfigModel?>()
        // One callback shared by six call forms. requestAsync and requestSync below add their
        // mapped data themselves, making eight entries in all.
        val keep: (BaseModel<CommonConfigModel>) -> Unit = { configs += it.data }
        RetrofitManager.request(AppConfigApi::class.java, { getCommonConfig() }, keep).finish()
        RetrofitManager.request2<AppConfigApi, CommonConfigModel>({ getCommonConfig() }, keep).finish()
        RetrofitManager.launchRequest(AppConfigApi::class.java, { getCommonConfig() }, keep).finish()
        RetrofitManager.requestData(AppConfigApi::class.java, { getCommonConfig() }, MainScope(), keep).finish()
        RetrofitManager.run(AppConfigApi::class.java, { getCommonConfig() }, keep).finish()
        RetrofitManager.l(AppConfigApi::class.java, { getCommonConfig() }, keep, background = true).finish()
        configs += RetrofitManager.requestAsync(AppConfigApi::class.java, { it.getCommonConfig() }, { it.data }).finish()
        // requestSync hands back its mapped result directly, with no Deferred to finish.
        configs += RetrofitManager.requestSync(AppConfigApi::class.java, { getCommonConfig() }, { it.data })
        assertEquals(8, configs.size)
        assertTrue(configs.all { it != null && it.currentTime > 0 })

        // The upload forms: requestForResult (sync) and requestWithCallbacks (async) with a host key.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "cover.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // uploadSync returns its result at once. uploadAsync reports through its callback, so the
        // main looper is spun until posted is set or twenty seconds pass.
        val synced = UploadType.IMAGE.uploadSync(file.path)
        var posted: UploadResult? = null
        UploadType.IMAGE.uploadAsync(file.path, { posted = it })
        val deadline = System.currentTimeMillis() + 20_000
        while (posted == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        for (result in listOf(synced, posted!!)) {
            // Each upload's url must lie under the server's files/ path; on failure, the assertion
            // message shows the url.
            assertTrue(result.url, result.url.startsWith(server.baseUrl() + "files/"))
        }
        assertTrue(handled.isEmpty())
    }

    @Test
    fun aFailingCodeGoesToTheFailureCallbackAndAnIoErrorToTheErrorCallbacks() {
        var failedCode = 0
        var succeeded = false
        // A visitor login with an empty parameter answers code 1001. That code reaches only the
        // failure callback: success stays false and the error handler hears nothing.
        RetrofitManager.request(UserApi::class.java, { visitorLogin(VisitorLoginParam("")) },
            { succeeded = true }, { failedCode = it.code }).finish()
        assertEquals(1001, failedCode)
        assertTrue(!succeeded && handled.isEmpty())

        // A server started and then stopped leaves a base url where nothing listens, so the calls
        // below end in an IOException.
        val gone = BackendServer().apply { start() }
        // appHost now points at the stopped server for the rest of this test.
        RetrofitManager.setHosts(mapOf("appHost" to gone.baseUrl()), "appHost")
        gone.stop()
        val errors = mutableListOf<Exception>()
        RetrofitManager.request(AppConfigApi::class.java, { getCommonConfig() }, { succeeded = true },
            onError = { errors += it }).finish()
        RetrofitManager.request(AppConfigApi::class.java, { getCommonConfig() }, { succeeded = true },
            onError = { errors += it }, silent = true).finish()
        assertEquals(2, errors.size)
        assertTrue(errors.all { it is IOException } && !succeeded)
        // The app's error handler hears of the first only: the second is silent.
        assertEquals(listOf(errors[0]), handled)
    }

    @Test
    fun anErrorPageIsAFailureOfTheOkHttpManagerNotData() {
        // The client NetComponent set up; a path the server doesn't know answers 404 with a page.
        for (type in listOf(AppNetworkManager.REQ_TYPE.GET, AppNetworkManager.REQ_TYPE.POST)) {
            // The body is asked for as text with no parsing, and the test checks that the 404 page
            // still arrives as failure code 1002 rather than as success data.
            val request = BaseRequest().apply {
                reqUrl = server.baseUrl() + "no/such/page"
                reqType = type
                buildType = AppNetworkManager.BUILD_TYPE.TEXT
                reqBody = hashMapOf()
                needParse = false
            }
            val done = CountDownLatch(1)
            var result: Any? = null
            val callback = object : AppNetworkManager.NetworkCallback<Any> {
                override fun onFailure(code: Int) { result = code; done.countDown() }
                override fun onSuccess(t: Any) { result = t; done.countDown() }
            }
            if (type == AppNetworkManager.REQ_TYPE.GET) AppNetworkManager.getInstance().getAsyncHttp<BaseResponse<Any>>(request, null, callback)
            else AppNetworkManager.getInstance().postAsyncHttp<BaseResponse<Any>>(request, null, callback)
            // A latch is awaited here instead of the main looper; twenty seconds with no callback
            // fails the test.
            assertTrue(done.await(20, TimeUnit.SECONDS))
            assertEquals(1002, result)
        }
    }
}
