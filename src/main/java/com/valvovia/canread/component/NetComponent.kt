/*
 * Wires networking into the app's startup phases; the startup slot gets a task that does nothing.
 * The create phase builds one OkHttp client, with its proxy and interceptors depending on
 * CanreadConfig.isFormalEnvironment, and hands it to RetrofitManager along with an error toast, a
 * success check and NetTryStrategyImpl as the retry policy. The ready phase runs after the
 * login-restore task: it sets the Retrofit hosts and builds, at most once, a second client for
 * AppNetworkManager with timeouts, a disk cache and AppDns. NetTryStrategyImpl reacts to status
 * 601 by resetting and redoing the login.
 */
package com.valvovia.canread.component

import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.Log
import com.valvovia.common.AtomDelegate
import com.valvovia.common.BaseModelNan
import com.valvovia.common.OkHttpManager
import com.valvovia.common.ServerUrls
import com.valvovia.canread.login.LoginController
import com.valvovia.fanread.R
import com.valvovia.storage.CacheManager
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.util.ToastHelper
import com.welbefen.dnsoptimize.core.AppDns
import com.welbefen.network.BaseModel
import com.welbefen.network.OkHttpClientFactory
import com.welbefen.network.RetrofitManager
import com.welbefen.network.RetryPolicy
import com.welbefen.network.core.network.AppNetworkManager
import com.welbefen.startup.AppStartupTask
import com.welbefen.startup.StartupTask
import com.welbefen.util.ProguardDefense
import net.QueryParamInterceptor
import net.TrackingInterceptor
import java.net.Proxy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class NetComponent : BaseComponent() {
    override fun createStartupTask(): StartupTask<Unit> {
        return NoOpTask()
    }

    override fun createCreateTask(): AppStartupTask<Unit> {
        return NetworkCreateTask()
    }

    override fun createReadyTask(): AppStartupTask<Unit> {
        return NetInitTask()
    }

    class NoOpTask : AppStartupTask<Unit>() {
        override fun runOnMainThread(): Boolean {
            return true
        }

        override fun create(context: Context) {

        }

    }

    class NetworkCreateTask : AppStartupTask<Unit>() {
        override fun runOnMainThread(): Boolean {
            return true
        }

        override fun create(context: Context) {
            setup(context)
        }

        /**
         * The client must exist before initRetrofit, because the provider registered there returns
         * this same captured instance on every call.
         */
        private fun setup(context: Context) {
            val client = generateClient(context)
            initRetrofit(client)
        }

        private fun generateClient(context: Context): OkHttpClient {
            val builder = OkHttpClient.Builder()
            val client = OkHttpClientFactory.buildClient(builder) {
                // Read once, so the proxy choice and the choice between the logging and tracking
                // interceptors follow the same environment check.
                val isFormal = CanreadConfig.isFormalEnvironment()
                if (!isFormal) {
                    it.proxy(Proxy.NO_PROXY)
                }
                // The lambda itself is passed, not its result, so the common params are read
                // whenever the interceptor invokes it rather than fixed at build time.
                it.addInterceptor(QueryParamInterceptor { AtomDelegate.getCommonParams() })
                if (isFormal) {
                    val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                        override fun log(message: String) {
                            ComponentCenter.logMessage("okHttp: $message")
                        }
                    })
                    loggingInterceptor.level = if (isFormal) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC
                    it.addInterceptor(loggingInterceptor)
                } else {
                    it.addInterceptor(TrackingInterceptor())
                }
                // Looper.prepare throws if the thread already has a Looper, so it is called only
                // when none exists, before OkHttpManager.createClient runs.
                if (Looper.myLooper() == null) {
                    Looper.prepare()
                }
                // The cast throws ClassCastException unless the task receives the Application as
                // its Context.
                OkHttpManager.createClient(context as Application, it)
            }
            return client
        }

        private fun initRetrofit(client: OkHttpClient) {
            RetrofitManager.apply {
                setClientProvider {
                    client
                }
                setErrorHandler {
                    ToastHelper.showToast(R.string.kp)
                }
                // A response counts as a success when BaseModel.code or BaseModelNan.status is 0;
                // any other type passes without inspection.
                setSuccessChecker {
                    when (it) {
                        is BaseModel<*> -> {
                            it.code == 0
                        }

                        is BaseModelNan -> {
                            it.status == 0
                        }

                        else -> {
                            true
                        }
                    }
                }
                setRetryStrategy(NetTryStrategyImpl::class.java)
            }
        }
    }

    /**
     * Registered with RetrofitManager by class, so instances are created there. Any result that is
     * not a BaseModel or BaseModelNan, and any request error, yields -1.
     */
    class NetTryStrategyImpl : RetryPolicy<Any>, ProguardDefense {

        /**
         * Retries still allowed after a 601; this is per instance and shared by all its
         * onRequestFinish calls.
         */
        private var times: Int = 2

        override fun onRequestFinish(result: Any): Int {
            val statusCode: Int = when (result) {
                is BaseModel<*> -> {
                    result.code
                }

                is BaseModelNan -> {
                    result.status

                }

                else -> {
                    return -1
                }
            }
            // Example: with times starting at 2, the first 601 returns 3 and leaves times at 1,
            // the second returns 3 and leaves 0, and every later one returns -1. The login reset
            // and the uncached login run on each 601 regardless.
            return if (statusCode == 601) {
                LoginController.resetLoginState()
                LoginController.login(useCache = false)
                if (times-- > 0) 3 else -1
            } else {
                -1
            }
        }

        override fun onRequestError(e: Exception): Int {
            return -1
        }
    }

    class NetInitTask : AppStartupTask<Unit>() {
        override fun runOnMainThread(): Boolean {
            return true
        }

        /**
         * Lists RestoreLoginTask as a dependency, so the startup framework runs this task after
         * it.
         */
        override fun dependencies(): MutableList<Class<out StartupTask<*>>> {
            return mutableListOf(AtomComponent.RestoreLoginTask::class.java)
        }

        override fun create(context: Context) {
            initNetwork()
        }
    }



    companion object {
        /**
         * Guards initClient so AppNetworkManager is initialized at most once per process, even if
         * initNetwork runs again.
         */
        private val initialized = AtomicBoolean(false)

        /** Trackers and their storage are set up: what they kept while offline is sent now. */
        fun onTrackersReady() = Trackers.flush()

        fun initNetwork() {
            // Hosts are set on every call, while the client below is built only on the first call.
            RetrofitManager.setHosts(
                mapOf(
                    "appHost" to ServerUrls.getApiBaseUrl(),
                    "h5Host" to ServerUrls.getH5BaseUrl()
                ),
                "appHost"
            )
            Log.e("NetworkComponent", "inkeNetInit")
            initClient()
        }

        private fun initClient() {
            if (initialized.compareAndSet(false, true)) {
                val cacheDir = CacheManager.getTrackCacheDir()
                // Timeouts are 15 s to connect and 20 s to read or write. The cache sits in the
                // tracking cache directory and is capped at 10 * 1024 * 1024 = 10485760 bytes.
                val builder = OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .cache(Cache(cacheDir.absoluteFile, 10 * 1024 * 1024))
                    .dns(AppDns())
                AppNetworkManager.getInstance().init(builder.build())
            }
        }
    }
}
