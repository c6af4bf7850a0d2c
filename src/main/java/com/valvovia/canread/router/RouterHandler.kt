package com.valvovia.canread.router

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.valvovia.canread.net.ReadingClickEvent
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.tracker.Trackers
import com.valvovia.util.observeOnce
import com.valvovia.util.observeUntil
import com.valvovia.util.withThreadName
import ext.addParamUri
import java.net.URLEncoder
import logging.Logger

object RouterHandler {
    val instance: RouterHandler get() = this
    /**
     * Keys are stored as registered, but lookups in isRegisteredUri and jumpToUri ignore case, so
     * "Home" and "home" could both be stored and either may match.
     */
    private val routes: HashMap<String, RouteBase> = hashMapOf()
    /**
     * Check modules by tag, read when a handler lists checkTags; a tag missing here fails the
     * jump.
     */
    private val checkModules: HashMap<String, CheckModule> = hashMapOf()
    /**
     * Used whenever no registered name matches the link's pname; it is a separate instance from
     * the one registered as "home".
     */
    private val defaultRouter = EntranceRouter()

    /**
     * Runs after the maps above are created, so "home" is registered as soon as the object exists.
     */
    init {
        register("home", EntranceRouter())
    }

    /**
     * Declared after the init block; it is the link used when a uri fails validation.
     */
    private val homeUri = Uri.parse(buildRouteUri("home"))

    fun buildRouteUri(target: String): String {
        return "fanread://app?pname=$target"
    }

    private fun validateUri(uri: Uri): Uri? {
        if (uri.scheme != "fanread") return null
        val pName = uri.getQueryParameter("pname")
        if (pName.isNullOrEmpty()) {
            return null
        }
        return uri
    }

    fun isRegisteredUri(uri: Uri): Boolean {
        validateUri(uri)?.let { validUri ->
            val pName = validUri.getQueryParameter("pname")
            return if (pName.isNullOrEmpty()) {
                false
            } else {
                routes.keys.any { it.equals(pName, true) }
            }
        }
        return false
    }

    fun jumpToUri(
        activity: Activity,
        uri: Uri,
        needCheckModule: Boolean = true,
        channel: String? = null,
        source: String? = null
    ) {
        // The channel and the source are joined with "&", so the uri needs an existing query. They
        // are added before validation, so an invalid uri still ends at home.
        val channelUri = channel?.let {
            Uri.parse(uri.toString().plus("&channel=${channel}"))
        } ?: uri
        val realUri = source?.let { Uri.parse(channelUri.toString().plus("&source=$it")) } ?: channelUri
        Logger.d("开始跳转 activity: ${activity::class.simpleName} uri=$realUri".withThreadName())

        // Invalid links, including ones without pname, go to home instead of failing.
        var uriReal = validateUri(realUri) ?: homeUri
        var router: RouteBase = defaultRouter
        // Scans all keys; if several match pname ignoring case, the last one visited in HashMap
        // order wins.
        routes.keys.forEach {
            val pName = uriReal.getQueryParameter("pname") ?: return@forEach
            if (it.equals(pName, true)) {
                router = routes[it] ?: run {
                    uriReal = homeUri
                    defaultRouter
                }
            }
        }
        val flag = MutableLiveData<Boolean>()
        handleRoute(uriReal, router, flag, needCheckModule, activity)
    }

    private fun handleRoute(
        uri: Uri,
        route: RouteBase,
        result: MutableLiveData<Boolean>,
        needCheckModule: Boolean,
        activity: Activity
    ) {
        val checkTags = route.checkTags

        // The handler reports to this flag; the observer logs the outcome once and forwards it to
        // result.
        val flag = MutableLiveData<Boolean>()
        flag.observeOnce {
            if (it) {
                Logger.i("RouterComponent router 跳转成功".withThreadName())
            } else {
                Logger.e("RouterComponent router 跳转失败".withThreadName())
            }
            result.value = it
        }
        // Checks run only when the handler declares tags and the caller did not turn them off; the
        // open* helpers keep the default true.
        if (checkTags.isNotEmpty() && needCheckModule) {
            Logger.d("RouterComponent 跳转前检测模块列表 ${GsonUtils.toJson(checkTags)}")
            val modelListFlag = checkModulePermissions(activity, *checkTags)
            // A failed check sets result to false directly, so the handler is never executed and
            // flag gets no value.
            modelListFlag.observeOnce {
                if (it) {
                    executeRoute(route, activity, uri, flag)
                } else {
                    Logger.e("RouterComponent 权限检测失败 跳转失败".withThreadName())
                    result.value = false
                }
            }

        } else {
            executeRoute(route, activity, uri, flag)
        }
    }

/**
 * 检测模块权限是否存在
 */
    private fun checkModulePermissions(activity: Activity, vararg modelName: String): LiveData<Boolean> {
        // Queue of modules still to run; modules are taken from its front.
        val doList = mutableListOf<Any>()
        val result = MutableLiveData<Boolean>()
        // Stops at the first tag with no registered module, after setting result to false; modules
        // found before it stay queued.
        collectModules(doList, modelName, result)

        val nextFlag = MutableLiveData<Boolean>()
        // Modules answer on nextFlag: true is taken as a failed check and false as a pass.
        // Returning true here ends the chain, while false starts the next module and keeps
        // waiting. For tags [a, b] both answering false: a runs, b is left, b runs, the queue is
        // empty and result becomes true; if a answers true, result becomes false and b never runs.
        nextFlag.observeUntil {
            if (it || doList.isEmpty()) {
                if (it) {
                    Logger.e("RouterComponent 权限检测失败".withThreadName())
                    result.value = false
                } else {
                    Logger.i("RouterComponent 权限检测完成".withThreadName())
                    result.value = true
                }
                true
            } else {
                runNextModule(doList, activity, nextFlag)

                false
            }
        }
        // Starts the first module; later ones are started from the observer above.
        runNextModule(doList, activity, nextFlag)

        return result
    }

    private fun collectModules(
        doList: MutableList<Any>,
        modelName: Array<out String>,
        result: MutableLiveData<Boolean>
    ) {
        for (model in modelName) {
            val checkModule = checkModules[model]
            if (checkModule == null) {
                Logger.e("RouterComponent $model may not register".withThreadName())
                result.value = false
                return
            }
            doList.add(checkModule)
        }
    }

    private fun runNextModule(
        doList: MutableList<Any>,
        activity: Activity,
        nextFlag: MutableLiveData<Boolean>
    ) {
        // Reached when the queue is empty, for example when no module was collected; nothing is
        // started then.
        if (doList.isEmpty()) {
            Logger.e("RouterComponent moduleDoNext List can`t be empty".withThreadName())
            return
        }
        val next = doList.removeAt(0)
        if (next is CheckModule) {
            Logger.i("RouterComponent 执行下一步 checkModel ${next.getTag()}".withThreadName())
            next.check(activity, nextFlag)
        }
    }

    fun jumpToUriString(
        activity: Activity,
        uriStr: String,
        needCheckModule: Boolean = true,
        channel: String? = null
    ) {
        // An empty string ends here without routing or reporting anything; only the channel is
        // forwarded, not a source.
        if (uriStr.isEmpty()) return

        val uri = Uri.parse(uriStr)
        jumpToUri(activity, uri, needCheckModule, channel)
    }

    private fun executeRoute(
        route: RouteBase,
        activity: Activity,
        uri: Uri,
        nextFlag: MutableLiveData<Boolean>
    ) {
        // Each name in routeList is looked up in routes, and every handler found prepares the path
        // first; unregistered names are skipped. For SignRouter, whose list is ["home"], the home
        // handler's madeRoute runs before sign-in is shown.
        route.routeList.forEach { pName ->
            routes[pName]?.apply {
                //组装路径
                madeRoute(activity)
            }
        }
        //支持默认解析参数
        route.parseCommonParam(activity, uri, nextFlag)
        //支持自定义
        route.handle(activity, uri, nextFlag)
    }

    /**
     * A second registration under the same name replaces the first.
     */
    fun register(pName: String, route: RouteBase) {
        routes[pName] = route
    }

    //--------------------------直接跳转开始--------------------------
    fun openBookDetail(activity: Activity, novelId: Long, pagePos: String? = null) {
        var uri = buildRouteUri("bookDetail") + "&novelId=$novelId"
        if (pagePos != null) {
            uri += "&from=$pagePos"
        }
        jumpToUriString(activity, uri)
    }

    fun openReader(
        activity: Activity,
        novelId: Long,
        source: String? = "other",
        chapterId: Long = -1L,
        tabId: String? = null,
        tabName: String? = null,
        mallId: String? = null,
        infos: String? = null,
        infoSubKey: String? = null,
        autoShowBatchUnlock: Boolean = false
    ) {
        // The tracking event is sent before routing, so it is recorded even if the jump later
        // fails. The extra map holds one entry keyed by infoSubKey, and only when both infos and
        // infoSubKey are given.
        Trackers.sendTrackData(
            ReadingClickEvent(
                novelId.toString(),
                source,
                hashMapOf<String, String>().apply {
                    if (infos != null && infoSubKey != null) {
                        put(infoSubKey, infos)
                    }
                }
            )
        )
        // The tab name is encoded; the other values are inserted as they are. A null tabId, tabName
        // or mallId is written as the text "null".
        val url =
            "${buildRouteUri("reader")}&novelId=$novelId&chapterId=$chapterId&tab_id=${tabId}&tab_name=${Uri.encode(tabName)}&mall_id=$mallId&source=$source&autoShowBatchUnlock=${autoShowBatchUnlock}"

        jumpToUriString(activity, url)
    }

    fun openBookClassify(activity: Activity, novelType: Int) {
        val uri = buildRouteUri("bookClassify") + "&novelType=$novelType"
        jumpToUriString(activity, uri)
    }

    fun openReadRecord(activity: Activity) {
        val uri = buildRouteUri("readRecord")
        jumpToUriString(activity, uri)
    }

    fun openInbox(activity: Activity) {
        val uri = buildRouteUri("inbox")
        jumpToUriString(activity, uri)
    }

    fun openWeb(activity: Activity, url: String) {
        // The whole target is encoded so that its own "?", "&" and "=" stay inside the url
        // parameter; WebRouter reads it back with getQueryParameter, which decodes it.
        val uri = buildRouteUri(WebRouter.NAME) + "&${WebRouter.URL}=${URLEncoder.encode(url)}"
        jumpToUriString(activity, uri)
    }

    /**
     * Opens a link from a deep link, a message or an icon: http and https pages in the web page,
     * anything else through the routes. A "from" given here is added to the link's query.
     */
    fun route(activity: Activity, link: String, source: String? = null, from: String? = null) {
        // A link that throws while being parsed or while "from" is added makes the call return
        // without routing.
        val uri = try {
            if (from == null) Uri.parse(link) else link.addParamUri("from", from)
        } catch (e: Exception) {
            null
        } ?: return
        // source is forwarded only on the non-web path.
        if (uri.scheme == "http" || uri.scheme == "https") {
            openWeb(activity, uri.toString())
        } else {
            jumpToUri(activity, uri, source = source)
        }
    }

    /**
     * Same as route without a from parameter.
     */
    fun routeLink(activity: Activity, link: String, source: String? = null) = route(activity, link, source)

    /**
     * Another name for the same call as routeLink.
     */
    fun openUrl(activity: Activity, url: String, source: String? = null) = route(activity, url, source)

    fun openBannerDetail(activity: Activity, mallId: String?, title: String, bannerId: Long) {
        // Only the title is encoded; a null mallId is written as the text "null".
        val uri =
            buildRouteUri("bannerDetail") + "&mallId=${mallId}&title=${Uri.encode(title)}&bannerId=$bannerId"
        jumpToUriString(activity, uri)
    }

    fun openAuthorDetail(activity: Activity, authorId: Long) {
        val uri =
            buildRouteUri("authorDetail") + "&authorId=$authorId"
        jumpToUriString(activity, uri)
    }
    //--------------------------直接跳转结束--------------------------


    //--------------------------快捷入口--------------------------
    //轮播图跳转
    fun openBanner(data: BannerModel, activity: Activity, source: String) {
        // contentType 1 opens the banner's url, 2 the book detail, 3 a category and 4 the reader;
        // any other value does nothing. The id checks skip items without a usable id, and
        // novelType 0 is accepted.
        when (data.contentType) {
            1 -> {
                val url = data.url ?: return
                // page_pos carries source; if adding it throws, uri stays null and nothing opens.
                val uri = try {
                    url.addParamUri("page_pos", source)
                } catch (e: Exception) {
                    null
                }
                uri?.let {
                    if ((uri.scheme == "http" || uri.scheme == "https")) {
                        openWeb(activity, uri.toString())
                    } else {
                        // Non-web banner links are tagged with channel "banner", which jumpToUri
                        // appends with "&" after page_pos.
                        jumpToUri(activity, uri, channel = "banner")
                    }
                }
            }

            2 -> {
                if (data.novelId > 0) {
                    // source is passed as pagePos, so it lands in the from parameter.
                    openBookDetail(activity, data.novelId, source)
                }
            }

            3 -> {
                if (data.novelType >= 0) {
                    openBookClassify(activity, data.novelType)
                }
            }

            4 -> {
                if (data.novelId > 0) {
                    openReader(activity, data.novelId, source = source)
                }
            }
        }
    }
}
