/*
 * Turns objects annotated with @Track into TrackerData records (session, user, device and common
 * fields) and uploads them as JSON text files through UploadType.MAINDIAN. Each event is held
 * either in the in-memory cacheTrackList or, when isStorage is set and trackStorage exists, in
 * trackStorage under a time-based id. Real-time events are posted at once and dropped from their
 * holder on success. init must run first: until then every send returns silently. init stores the
 * config, registers ActivityCallbacks, which count started activities to flip isBackground and
 * send AppOpen/AppFinish events, and starts a Timer that periodically calls sendFailedTrackData to
 * resend whatever is still held.
 */
package com.valvovia.tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.valvovia.common.AtomDelegate
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.TrackerData
import com.valvovia.tracker.util.TrackerMto
import com.valvovia.upload.UploadResult
import com.valvovia.upload.UploadType
import date.DateFormatter
import executor.AppExecutors
import logging.Logger
import app.utils.HexMd5Utils
import app.utils.NetworkUtils2 as NetworkUtils
import okhttp3.Response
import org.json.JSONObject
import java.io.FileWriter
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.Random

object Trackers {

    const val TAG = "Trackers"

    /**
     * Listeners called in add order whenever onActivityStarted finds foregroundCount at or below
     * zero, that is, when the app comes to the foreground.
     */
    private val callbacks = ArrayList<ForegroundCallback>()

    /**
     * Events wait here until an upload succeeds. Copy-on-write lets the timer thread, io threads
     * and upload callbacks iterate and remove without ConcurrentModificationException.
     */
    private val cacheTrackList = CopyOnWriteArrayList<TrackerData>()

    /**
     * Read once when the object is initialized and defaults to true if the key was never written.
     * setFirstLaunch later writes false but does not change this value in the running process.
     */
    private val firstLaunch = CanreadConfig.kv.value.getBoolean(IS_FIRST_LAUNCH, true)

    fun isFirstLaunch() = firstLaunch

    /**
     * Consumed by sendStart: the first AppOpen of the process carries "1" and clears this flag, so
     * later starts send "0".
     */
    private var innerFirstLaunch = firstLaunch

    /**
     * Number of activities started but not yet stopped. init seeds it with activityCount and
     * ActivityCallbacks moves it.
     */
    private var foregroundCount = 0

    private const val IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"
    private const val FIRST_LAUNCH_TIME = "FIRST_LAUNCH_TIME"

    /**
     * Keeps concurrent callers (init and checkTimer) from building two timers at once; a caller
     * that loses compareAndSet just returns.
     */
    private val starting = AtomicBoolean(false)

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Time of the latest timer tick, 0 before the first one; checkTimer compares against it to
     * detect a timer that stopped firing.
     */
    internal var lastTimer = 0L
    /**
     * While true, a timer tick is skipped whenever the network name reports "no_network".
     */
    internal var requestFailed = false

    /**
     * Built once per process: current millis followed by characters 8 to 19 of HexMd5Utils.toHex
     * applied to a random UUID. Every event carries it.
     */
    private val trackerId = run {
        val uuid = UUID.randomUUID().toString()
        "${System.currentTimeMillis()}${
            HexMd5Utils.toHex(uuid.toByteArray()).substring(8, 20)
        }"
    }

    /**
     * Cancels both the task and the timer and purges the timer's queue, so a replaced timer cannot
     * keep firing; both fields end up null.
     */
    private fun cancelTimer() {
        timerTask?.cancel()
        timerTask = null
        timer?.run {
            cancel()
            purge()
        }
        timer = null
    }

    private var trackerConfig: TrackerConfig? = null

    internal var isDebug = false

    var trackStorage: TrackStorage? = null

    /**
     * Writes false and the current time only; firstLaunch and innerFirstLaunch keep their values
     * for this process.
     */
    fun setFirstLaunch() {
        CanreadConfig.kv.value.apply {
            putBoolean(IS_FIRST_LAUNCH, false)
            putLong(FIRST_LAUNCH_TIME, System.currentTimeMillis())
        }
    }

    fun getTrackerConfig(): TrackerConfig? {
        return this.trackerConfig
    }

    /**
     * 添加app切换到前台的回调。
     * @param callback 回调。
     */
    fun addForegroundCallback(callback: ForegroundCallback) {
        callbacks.add(callback)
    }

    /**
     * 补发缓存及存储中的埋点数据，主线程调用时切到后台线程执行。
     */
    fun flush() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AppExecutors.io.get().execute { sendFailedTrackData() }
        } else {
            sendFailedTrackData()
        }
    }

    /**
     * Only the first call takes effect; later calls log a warning and keep the original config. A
     * positive activityCount means activities were started before these callbacks existed, so
     * foreground state and AppOpen are set here, since onActivityStarted will never report those
     * activities.
     */
    fun init(config: TrackerConfig, activityCount: Int) {
        val cfg = trackerConfig
        if (cfg != null) {
            Logger.warn("[$TAG] Trackers has already been inited!")
            return
        }

        Logger.info("[$TAG] Trackers init")
        trackerConfig = config
        foregroundCount = activityCount
        isDebug = config.isDebuggable
        val callbacks = ActivityCallbacks()
        if (activityCount > 0) {
            isBackground = false
            callbacks.sendStart(Utils.getApp())
        }
        Utils.getApp().registerActivityLifecycleCallbacks(callbacks)

        TrackerAtomManager.getInstance().init()
        startFailTrackCheck()
        val now = System.currentTimeMillis()
        val uuid = UUID.randomUUID().toString()
        // Built like trackerId but from a fresh time and UUID, so the logged value differs from
        // trackerId.
        Logger.info("[$TAG]  randomUUID:$now${HexMd5Utils.toHex(uuid.toByteArray()).substring(8, 20)}")
    }

    /**
     * Restarts the retry timer once more than 1.5 intervals have passed since the last tick.
     * Example: retryInterval 60 gives maxDuration 90000 ms, so a 95 s gap calls
     * startFailTrackCheck. Does nothing before the first tick.
     */
    internal fun checkTimer() {
        if (lastTimer <= 0) return
        trackerConfig?.apply {
            val duration = System.currentTimeMillis() - lastTimer
            val interval = if (retryInterval > 0) retryInterval else TrackerConstants.DEFAULT_RETRY_INTERVAL
            val maxDuration = interval * 1000 * 1.5
            if (duration > maxDuration) {
                startFailTrackCheck()
            }
        }
    }

    /**
     * Written into every event as md_mod: "0" while in the background, "1" in the foreground.
     */
    var isBackground = true
        private set

    private fun getTrackInfo(any: Any): Track? {
        if (any.javaClass.isAnnotationPresent(Track::class.java)) {
            return any.javaClass.getAnnotation(Track::class.java)
        } else {
            throw IllegalArgumentException("对象没有标注@Track, 不能作为埋点发送")
        }
    }

    /**
     * 发送埋点数据。
     * @param any 具体的对象实例，只要标注了@Track注解，均可以作为埋点数据发送。
     */
    fun sendTrackData(any: Any) {
        // Event id, type, real-time and storage flags all come from the annotation.
        getTrackInfo(any)?.apply { sendTrackData(any, md_eid, md_etype.type, isRealTime, isStorage) }
    }

    /**
     * 发送埋点数据
     * @param any 具体的对象实例，只要标注了@Track注解，均可以作为埋点数据发送。
     * @param isRealTime 不管eid标识的对象是否被标识实时发送，都可以由本参数控制如何发送。
     */
    fun sendTrackData(any: Any, isRealTime: Boolean) {
        // The caller's isRealTime replaces the annotation's value; the other flags still come from
        // the annotation.
        getTrackInfo(any)?.apply { sendTrackData(any, md_eid, md_etype.type, isRealTime, isStorage) }
    }

    /**
     * Current millis shifted into the upper bits, OR'd with the low 32 bits of nanoTime. Used only
     * as a trackStorage key.
     */
    private fun getId(): Long {
        return (System.currentTimeMillis() shl 32) or (System.nanoTime() and MASK)
    }

    /**
     * 底层方法。
     * @param any 具体的对象实例，只要标注了@Track注解，均可以作为埋点数据发送。
     * @param eid 事件id
     * @param type 事件类型
     */
    fun sendTrackData(any: Any, eid: String, type: String) {
        // Defaults: not real-time and not stored, so the event waits in cacheTrackList for the
        // timer or flush.
        sendTrackData(any, eid, type, false, false)
    }

    /**
     * 底层方法。
     * @param any 具体的对象实例，只要标注了@Track注解，均可以作为埋点数据发送。
     * @param eid 事件id
     * @param type 事件类型
     * @param isRealTime 不管eid标识的对象是否被标识实时发送，都可以由本参数控制如何发送。
     */
    fun sendTrackData(any: Any, eid: String, type: String, isRealTime: Boolean) {
        sendTrackData(any, eid, type, isRealTime, false)
    }

    /**
     * Event building and routing run on the io executor when called from the main thread,
     * otherwise inline. On a failed upload the failure callback does nothing, so the event stays
     * where it is held for sendFailedTrackData to retry.
     */
    fun sendTrackData(any: Any, eid: String, type: String, isRealTime: Boolean, isStorage: Boolean) {
        val cfg = this.trackerConfig ?: return

        val block = block@{
            val et = System.currentTimeMillis()
            val session = SessionManager.getSessionId()
            val uid = cfg.getUid()
            val trackerData = TrackerData().also {
                it.md_einfo = object2Map(any)
                it.md_eid = eid
                it.md_etype = type
                it.md_etime = et.toString()
                it.md_userid = uid
                it.md_mod = if (isBackground) "0" else "1"
                it.md_session = session
                // md_chk is computed from the same et, uid and session written into this record.
                it.md_chk = TrackerMto.mto(et, uid, session)
                it.md_trackerid = trackerId
                it.md_appname = "fanread"
                it.md_gaid = AtomDelegate.channel ?: ""
                it.md_brand = Build.BRAND
                it.md_atom = AtomDelegate.getCommonParams()
            }
            val json = GsonUtils.toJson(trackerData)

            if (json == null || json.isEmpty()) {
                return@block
            }
            if (isDebug) {
                Logger.debug("[$TAG] json--> $json")
            }
            var id: Long = 0
            // Falls back to the memory cache when storage is not requested or no trackStorage is
            // installed; id stays 0 in that case.
            if (!isStorage || trackStorage == null) {
                cacheTrackList.add(trackerData)
            } else {
                id = getId()
                trackStorage?.saveOneJson(id, json)
            }
            // Deferred events are those that are not real-time or have uid "0" (no user yet).
            // makeExtInfo fills in the uid for cached ones when they are retried.
            if (!isRealTime || uid == "0") return@block
            // Runs before posting so a stalled retry timer is revived by fresh traffic.
            checkTimer()
            post(json, { _ ->
                if (id != 0L) {
                    trackStorage?.remove(id)
                } else {
                    cacheTrackList.remove(trackerData)
                }
            }, {})
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AppExecutors.io.get().execute { block() }
        } else {
            block()
        }
    }

    /**
     * JSONObject input is copied key by key. Any other object has the fields declared on its own
     * class (not superclasses) read by reflection, with null values stored as "" and
     * serialVersionUID skipped. An exception ends the loop and returns the fields read so far.
     */
    private fun object2Map(`object`: Any?): HashMap<String, Any> {
        val map = HashMap<String, Any>()

        if (`object` == null) {
            return map
        }
        if (`object` is JSONObject) {
            val iterator = `object`.keys()
            while (iterator.hasNext()) {
                val o = iterator.next()
                map[o] = `object`[o]
            }
            return map
        }
        if (`object` is JSONObject) {
            val iterator = `object`.keys()
            while (iterator.hasNext()) {
                val o = iterator.next()
                map[o] = `object`[o]
            }
            return map
        }
        val fields: Array<Field> = `object`.javaClass.declaredFields
        try {
            for (field in fields) {
                field.isAccessible = true
                if (field.name == "serialVersionUID") {
                    continue
                }
                val value = field[`object`]
                map[field.name] = value ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    /**
     * Returns without action for empty json or before init. Writes the json to a local file,
     * uploads it asynchronously, and calls success only when the result has a URL, else failed.
     * The local file is deleted after either outcome. A failed file write is only logged, and the
     * upload is still attempted with that path.
     */
    internal fun post(json: String, success: (UploadResult) -> Unit, failed: () -> Unit) {
        if (json.isEmpty()) {
            return
        }
        trackerConfig?.apply {
            val tPrefix = if (isDebuggable) "test_" else ""
            val ts = DateFormatter.getCurrentFormatDate(pattern = "yyyyMMdd")
            val random = StringBuilder()
            repeat(11) {
                random.append(Random.nextInt(10))
            }
            // Name is an optional test_ prefix, a yyyyMMdd date and 11 random digits, so posts
            // made on the same day get distinct files.
            val localPath = "${getDirPath()}/log/${tPrefix}event_log_${ts}_$random.txt"
            try {
                FileUtils.createOrExistsFile(localPath)
                val fw = FileWriter(localPath)
                fw.flush()
                fw.write(json)
                fw.close()
            } catch (e: Exception) {
                Logger.warn("[$TAG] upload track create txt file failed: ${e.message}")
            }
            UploadType.MAINDIAN.uploadAsync(localPath, { result ->
                if (!result.hasUrl()) {
                    failed()
                    Logger.warn("[$TAG] upload track failed: ${result.error}")
                } else {
                    success(result)
                    if (isDebug) {
                        Logger.debug("[$TAG] upload track success")
                    }
                }
                FileUtils.delete(localPath)
            })
        }
    }

    /**
     * Synchronized so timer ticks and flush calls cannot resend the same batch in parallel.
     */
    @Synchronized
    internal fun sendFailedTrackData() {
        val cfg = trackerConfig ?: return

        if (cacheTrackList.size > 0) {
            // Oldest entries sit at the front, so trimming to MAX_COUNT_RETAIN_IN_QUEUE drops the
            // earliest events first.
            while (cacheTrackList.size > TrackerConstants.MAX_COUNT_RETAIN_IN_QUEUE) {
                cacheTrackList.removeAt(0)
            }

            val uid = cfg.getUid()
            // This return exits the whole method, so stored events are not sent either while the
            // uid is "0".
            if (uid == "0") return
            runCatching {
                makeExtInfo(cfg, cacheTrackList).apply {
                    // On success only the events in this batch are removed; events cached during
                    // the upload stay for the next round.
                    post(first, {
                        cacheTrackList.removeAll(second.toMutableList())
                    }, {})
                }
            }.onFailure { e ->
                if (e is OutOfMemoryError) cacheTrackList.clear()
            }
        }
        trackStorage?.apply {
            var count = count()
            if (count <= 0) return
            // When more than 80 events are stored, removeLastN receives count minus 30; for
            // example, 100 stored gives removeLastN(70).
            if (count > 80) {
                count -= 30
                removeLastN(count)
            }
            // Each callback delivers a batch of ids with their json, and only that batch's ids are
            // removed after a successful upload.
            getAllJson { ids, json ->
                post(json, {
                    if (!ids.isNullOrEmpty()) {
                        removeAll(ids)
                    }
                }, {})
            }
        }
    }

    /**
     * The first tick runs after 1 s, then every retryInterval seconds (or the default) converted
     * to ms; for example, 30 gives 30000 ms. Any earlier timer is cancelled first so only one
     * runs.
     */
    private fun startFailTrackCheck() {
        if (!starting.compareAndSet(false, true)) return
        cancelTimer()
        val tt = object : TimerTask() {
            override fun run() {
                // Recorded before the no-network check, so checkTimer does not restart a timer
                // that is merely skipping ticks.
                lastTimer = System.currentTimeMillis()
                if (requestFailed && "no_network" == NetworkUtils.getNetworkName(Utils.getApp())) {
                    return
                }
                sendFailedTrackData()
            }
        }
        timerTask = tt
        var interval = TrackerConstants.DEFAULT_RETRY_INTERVAL
        trackerConfig?.apply {
            if (retryInterval > 0) interval = retryInterval
        }
        interval *= 1000
        Timer().apply {
            schedule(tt, 1000, interval.toLong())
            timer = this
        }
        starting.set(false)
    }

    class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Logger.log(TAG, "onActivityCreated: ${activity.javaClass.name}")
        }

        override fun onActivityStarted(activity: Activity) {
            // The change from no started activities to one marks the move to the foreground.
            if (foregroundCount <= 0) {
                isBackground = false
                sendStart(activity)

                for (f in callbacks) {
                    f.onMoveToForeground(activity)
                }
                Logger.log(TAG, "AppForeground: ${activity.javaClass.name}")
            }
            foregroundCount++
        }

        override fun onActivityResumed(activity: Activity) {
            SessionManager.onPageShow(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            SessionManager.onPageHide(activity)
        }

        /**
         * When the count drops to zero the app counts as backgrounded and an AppFinish event is
         * sent.
         */
        override fun onActivityStopped(activity: Activity) {
            foregroundCount--
            if (foregroundCount <= 0) {
                isBackground = true
                sendTrackData(AppFinish())
                Logger.log(TAG, "AppBackground: ${activity.javaClass.name}")
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {
            Logger.log(TAG, "onActivityDestroyed: ${activity.javaClass.name}")
        }

        /**
         * The second AppOpen argument is 1 when notifications are enabled for the app, else 0.
         */
        fun sendStart(context: Context) {
            val isOpen: Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
            if (innerFirstLaunch) {
                innerFirstLaunch = false
                sendTrackData(AppOpen("1", if (isOpen) 1 else 0, "other"))
            } else {
                sendTrackData(AppOpen("0", if (isOpen) 1 else 0, "other"))
            }
        }

    }

    private const val MASK = 0xFFFFFFFFL

    /**
     * Produces one JSON object per line plus the exact list that went into the text. md_userid "0"
     * is patched in place, so the cached records themselves change.
     */
    private fun makeExtInfo(config: TrackerConfig, list: List<TrackerData>): Pair<String, List<TrackerData>> {
        val sb = StringBuilder()
        val usedList = ArrayList<TrackerData>()
        list.forEach {
            usedList.add(it)
            if (it.md_userid == "0") {
                // 获取到uid后，给此前埋点补偿uid。
                it.md_userid = config.getUid()
            }
            sb.append(GsonUtils.toJson(it)).append("\n")
        }
        return Pair(sb.toString(), usedList)
    }

    /**
     * Throws IllegalAccessError for an empty url. Appends "&" when the url already has query
     * parameters, or "?" unless it ends with one. Null values are skipped and the rest are
     * URL-encoded as UTF-8. Example: "a/b" with k="x y" gives "a/b?k=x+y".
     */
    private fun makeUrl(url: String, paramsMap: Map<String, String?>?): String {
        if (url.isEmpty()) {
            throw IllegalAccessError("URL为空")
        }
        val sb = StringBuilder()
        val names = Uri.parse(url).queryParameterNames
        if (names.size != 0) {
            sb.append(url).append("&")
        } else {
            if (url.get(url.length - 1) != '?') {
                sb.append(url).append("?")
            }
        }

        if (paramsMap != null && !paramsMap.isEmpty()) {
            val iterator = paramsMap.entries.iterator()
            while (iterator.hasNext()) {
                val (key, str) = iterator.next()
                if (str == null) {
                    continue
                }
                try {
                    if (sb.lastIndexOf("?") != sb.length - 1) {
                        sb.append("&")
                    }
                    sb.append(key)
                        .append("=")
                        .append(URLEncoder.encode(str, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
        return sb.toString()
    }

    /**
     * Returns null without a response or body. Buffers the whole body and reads a clone of the
     * buffer, so the source's own buffer is left unread. The charset comes from Content-Type,
     * falling back to UTF-8.
     */
    private fun getResponseBody(response: Response?): String? {
        if (response == null) {
            return null
        }
        val defaultCharset = Charset.forName("UTF-8")
        val body = response.body ?: return null
        val source = body.source()
        try {
            source.request(java.lang.Long.MAX_VALUE)
        } catch (e2: IOException) {
            e2.printStackTrace()
        }
        val buf = source.buffer
        val contentType = body.contentType()
        var charset = defaultCharset
        if (contentType != null) {
            try {
                charset = contentType.charset(defaultCharset)
            } catch (e3: UnsupportedCharsetException) {
                e3.printStackTrace()
            }
        }
        return buf.clone().readString(charset!!)
    }

}
