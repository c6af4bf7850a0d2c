/*
 * Resolves a deferred deep link when the app is created, then either routes it or holds it until
 * the app can show it. The create task asks Facebook for deferred app link data. If no target
 * arrives, it retries through RetryTask on a one-second Timer. After the third empty fetch it
 * falls back to a base64 link in the clipboard and, on first launch, to a landing link from the
 * config API. Every link found goes through routeDeepLink, which saves it in CanreadConfig and
 * either navigates now or stores it as JSON in pendingLink.
 */
package com.valvovia.canread.component

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.util.Base64
import android.util.Log
import api.AppConfigApi
import pixel.AbstractPixelEvent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.net.DeeplinkEvent
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.start.StartUpActivity
import com.valvovia.fanread.EntranceActivity
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.AppOpen
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginInfo
import com.valvovia.user.LoginStorage
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.applinks.AppLinkData
import com.welbefen.network.RetrofitManager
import com.welbefen.startup.AppStartupTask
import com.welbefen.startup.StartupTask
import logging.Logger
import java.io.Serializable
import java.util.Timer
import java.util.concurrent.atomic.AtomicInteger

class DeepLinkComponent : BaseComponent() {

    companion object {
        private const val TAG = "DeepLink"

        private val deferredLinkState = AtomicInteger(0) // it's the state machine of deferred link: 0: init state; 1: link success; 2: link fail;

        /**
         * Called once per Facebook fetch, with retryTimes counting attempts from 1. If attempts 1
         * and 2 give no target, the next fetch is scheduled one second later. If attempt 3 is also
         * empty, it stops and reads the clipboard, so Facebook is asked three times at most.
         */
        fun onFacebookLinkData(
            retryTimes: Int, component: DeepLinkComponent, it: Application, data: AppLinkData?
        ) {
            Logger.i(TAG, "facebook link data $retryTimes: $data")
            val targetUri = data?.targetUri
            if (targetUri != null) {
                val link = targetUri.toString()
                Logger.i(
                    TAG, "The DeepLink will route to: $link"
                )
                deferredLinkState.set(1)
                component.routeDeepLink(link, "FaceBook")
            } else {
                if (retryTimes < 3) {
                    // Each retry creates its own Timer, whose thread runs RetryTask, which calls
                    // fetchDeferredLink with retryTimes + 1.
                    Timer().schedule(
                        RetryTask(component, it, retryTimes), 1000
                    )
                } else {
                    deferredLinkState.set(2)
                    component.routeClipboardLink()
                }
            }
        }

        /**
         * routeDeepLink calls this on the activity's UI thread. Once routing is done, any held
         * link in pendingLink is cleared.
         */
        fun navigateToLink(
            link: String,
            source: String,
            activity: Activity,
            linkData: LinkData
        ) {
            Logger.i("DeepLink", "The DeepLink will route to: $link; source: $source")
            RouterHandler.instance.routeLink(activity, link, source = source)

            trackDeepLinkOpen(linkData)

            CanreadConfig.instance.pendingLink = null
        }

        /**
         * track the deeplink open tracker
         */
        fun trackDeepLinkOpen(linkData: LinkData) {
            // Each parameter falls back on its own. A missing share_type or a link that fails to
            // parse counts as "ads", while a missing fromUid or shareChannel becomes an empty
            // string.
            val type = try {
                Uri.parse(linkData.link).getQueryParameter("share_type") ?: "ads"
            } catch (e: Exception) {
                "ads"
            }

            val fromuid = try {
                Uri.parse(linkData.link).getQueryParameter("fromUid") ?: ""
            } catch (e: Exception) {
                ""
            }
            val shareChannel = try {
                Uri.parse(linkData.link).getQueryParameter("shareChannel") ?: ""
            } catch (e: Exception) {
                ""
            }

            Log.e("deeplink", "linkDAta = $linkData" +
                    "  ; type=$type;fromUid=$fromuid" +
                    ";  shareChannel=$shareChannel")
            // The event carries two times: the send time as a string and linkData.time, taken when
            // the LinkData was built. For a link restored from pendingLink, the two can differ by
            // the wait.
            Trackers.sendTrackData(
                DeeplinkEvent(
                    uid = "${LoginStorage.instance.uid}",
                    link = linkData.link,
                    source = linkData.source,
                    System.currentTimeMillis().toString(),
                    CanreadConfig.instance.versionName,
                    shareChannel,
                    fromuid,
                    type,
                    linkData.time
                )
            )

            // Every tracked deep link open also reports an app open, using the link's source as
            // the start source.
            Trackers.sendTrackData(
                AppOpen(
                    first_start = "1",
                    is_notify = 1,
                    start_source = linkData.source
                )
            )
        }
    }

    /**
     * Runs on the main thread when the app is created. The context passed in is cast to
     * Application.
     */
    override fun createCreateTask(): StartupTask<Unit> {
        return AppStartupTask.create(
            DeepLinkComponent::class.java.canonicalName + ":create", isMainThread = true
        ) {
            Logger.d("DeepLinkComponent onAppCreateTask!!!")
            fetchDeferredLink(it as Application)
        }
    }

    override fun createLoginTask(loginInfo: LoginInfo): StartupTask<Unit> {
        return AppStartupTask.create(
            DeepLinkComponent::class.java.canonicalName + ":login", isMainThread = true
        ) {
        }
    }

    /**
     * get the deferred link from clipboard
     */
    private fun routeClipboardLink() {
        // The clipboard is expected to hold base64 of the link, optionally after a "self:" prefix.
        // An empty clipboard or bad base64 throws, which leaves link empty.
        var link = ""
        try {
            val clipboardText = ClipboardUtils.getText()
            val base64 = clipboardText?.toString()?.replace("self:", "")
            link = String(Base64.decode(base64, Base64.DEFAULT))
        } catch (e: Exception) {
            link = ""
        } finally {
            try {
                // The clipboard is cleared whether or not decoding worked.
                ClipboardUtils.clear()
            } catch (e: Exception) {
                Logger.e(e.toString())
            }
        }
        if (link.startsWith("fanread".lowercase() + "://app?")) { // Our deeplink format must start with "fanread://app?"
            routeDeepLink(link, "landing")
            return
        }

        // If there is no link saved in the local storage and also no deferred link retrieved, check the landing page for link
        if (Trackers.isFirstLaunch()) {
            // A link that routeDeepLink has already stored skips the landing request.
            val url = CanreadConfig.instance.deeplink ?: ""
            if (url.isNotEmpty()) {
                return
            }

            // The request is asynchronous. A non-null deeplink in the response is routed with
            // source "landing", the same source a clipboard link uses.
            RetrofitManager.launchRequest(
                api = AppConfigApi::class.java,
                request = { getLandingInfo() },
                onFiled = { Logger.e("landing link is fail : ${it.code}, ${it.msg}") },
                onException = { Logger.e("landing link is error : ${it.message}") },
                onSuccess = {
                    val landingLink = it.data?.deeplink
                    if (landingLink != null) {
                        routeDeepLink(landingLink, "landing")
                    } else {
                        Logger.e("landing link is empty")
                    }
                }
            )
        }
    }

    /**
     * Route the deep link to target Activity
     */
    private fun routeDeepLink(link: String, source: String) {
        // The link and its source are saved to config even when navigation is held back.
        var linkData = LinkData(link, source)
        val config = CanreadConfig.instance
        config.deeplink = link
        config.deeplinkChannel = source
        if (Trackers.isFirstLaunch()) {
            AbstractPixelEvent.ins.reportFirstLaunch()
        }

        val state = LoginController.getLoginState()
        // Only login states 2 and 4 allow navigation. Any other state stores the link as JSON in
        // pendingLink and stops.
        if (state != 2 && state != 4) {
            Logger.i(TAG, "Pending deep link: $link; source: $source")
            config.pendingLink = GsonUtils.toJson(linkData)
            return
        }
        // Uses the activity held by EntranceActivity if there is one, otherwise the top activity.
        val activity = EntranceActivity.instance?.get() ?: ActivityUtils.getTopActivity()
        // The link is held while there is no activity, while the startup screen is showing, or
        // when it matches the link already jumped to, so a repeated delivery does not navigate
        // twice.
        if (activity == null || activity is StartUpActivity
            || config.currentJumpedLink == link
        ) {
            Logger.i(TAG, "Pending deep link: $link; source: $source")
            config.pendingLink = GsonUtils.toJson(linkData)
        } else {
            activity.runOnUiThread {
                navigateToLink(link, source, activity, linkData)
            }
            // Saved right after navigation is posted, so a later call with the same link is held
            // rather than navigated.
            config.currentJumpedLink = link
        }
    }

    /**
     * The first attempt uses retryTimes 1. The Facebook SDK is initialised on every call, retries
     * included, before the asynchronous fetch, whose callback passes the result to
     * onFacebookLinkData.
     */
    internal fun fetchDeferredLink(it: Application, retryTimes: Int = 1) {
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        if (CanreadConfig.instance.isFormalEnvironment) {
            FacebookSdk.setIsDebugEnabled(true)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        }
        AppLinkData.fetchDeferredAppLinkData(it) { data ->
            onFacebookLinkData(retryTimes, this, it, data)
        }
    }

    /**
     * Turned into JSON with Gson for pendingLink. time defaults to the moment the object is built.
     */
    class LinkData(val link: String, val source: String, val time: Long = System.currentTimeMillis()) : Serializable {
        override fun toString(): String {
            return "link=$link;" +
                    "source=$source;" +
                    "time=$time"
        }
    }
}
