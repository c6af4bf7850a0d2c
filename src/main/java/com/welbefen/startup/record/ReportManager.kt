/*
 * Collects startup task timings, appends them as timestamped lines to a daily log file, and
 * uploads an aggregated JSON report to a server. Task and summary callbacks hand their work to the
 * shared IO executor, where reportTaskCost adds qualifying tasks to taskDetails and writes a log
 * line. uploadReport later serializes taskDetails and the accumulated totals under the same lock.
 * init should run first to set the app identity, cost threshold and first-start time, and
 * serverUrl must be non-empty before scheduleReport, or nothing is uploaded.
 */
package com.welbefen.startup.record

import android.os.Build
import android.util.Log
import com.welbefen.network.RetrofitManager
import com.welbefen.startup.StartupTask
import com.welbefen.startup.core.LogUtil
import com.welbefen.startup.core.StartupExecutor
import com.welbefen.startup.core.taskKey
import com.welbefen.startup.core.taskName
import model.UploadApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService

object ReportManager {

    /**
     * Resolved on every access, so each submission goes to whatever StartupExecutor.instance
     * currently returns.
     */
    private val executor: ExecutorService
        get() = StartupExecutor.instance.ioExecutor

    /**
     * Per-task entries for the upload; both the writer and the uploader synchronize on this array.
     */
    private val taskDetails = JSONArray()

    /**
     * Created by getLogFile on first use and then cached, so changing logPath afterwards does not
     * move it.
     */
    private var logDir: File? = null

    /**
     * Tasks costing less than this are left out of the upload details; zero keeps every task.
     */
    private var costThreshold = 0

    private var userIdProvider: UserIdProvider? = null

    // 所有任务总耗时
    @Volatile
    private var totalCostTime = 0L

    // 主线程耗时
    @Volatile
    private var mainThreadCostTime = 0L

    /**
     * Root for the log directory; while empty, file logging is off.
     */
    var logPath = ""
    var appName = ""
    var appVersion = ""
    var serverUrl = ""
    /**
     * Stays empty if init is never called.
     */
    private var firstStartTime = ""

    fun init(
        appName: String,
        appVersion: String,
        logPath: String,
        costThreshold: Int,
        userIdProvider: UserIdProvider?
    ) {
        this.appName = appName
        this.appVersion = appVersion
        this.costThreshold = costThreshold
        this.userIdProvider = userIdProvider
        // SimpleDateFormat is not thread-safe, so every use of this shared formatter locks on it.
        firstStartTime = synchronized(dateTimeFormat) { dateTimeFormat.format(System.currentTimeMillis()) }
        // An empty argument keeps whatever logPath was already set.
        if (logPath.isNotEmpty()) {
            ReportManager.logPath = logPath
        }
    }

    fun onTaskComplete(task: StartupTask<*>, costTime: Long) {
        LogUtil.logDebug("task complete:  ${task.taskName()} ---- costTime:${costTime}ms")
        executor.execute { reportTaskCost(costTime, task) }
    }

    fun onAllTasksComplete(allCostTime: Long, mainThreadCost: Long) {
        LogUtil.logDebug("Mission Accomplish!!")
        // Totals accumulate across calls rather than being replaced, so several runs sum into one
        // upload.
        totalCostTime += allCostTime
        mainThreadCostTime += mainThreadCost
        executor.execute { reportSummary(allCostTime, mainThreadCost) }
    }

    fun scheduleReport() {
        if (serverUrl.isEmpty()) return
        executor.execute { uploadReport() }
    }

    private fun reportSummary(allCostTime: Long, mainThreadCost: Long) {
        try {
            val data = JSONObject()
            data.put("allTaskComplete", allCostTime)
            data.put("mainThreadTime", mainThreadCost)
            writeLog(data.toString())
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun reportTaskCost(costTime: Long, task: StartupTask<*>) {
        try {
            synchronized(taskDetails) {
                // A negative cost marks a failed task and is always kept. Example: with threshold
                // 50, cost 30 is dropped, while 80 and -1 are kept.
                if (costTime >= costThreshold || costTime < 0) {
                    val item = JSONObject()
                    item.put("name", task.taskKey())
                    item.put("costTime", costTime)
                    item.put("mainThread", if (task.runOnMainThread()) 1 else 0)
                    taskDetails.put(item)
                }
                val data = JSONObject()
                // The log line records every task, failed or not, regardless of the threshold.
                if (costTime < 0) {
                    data.put("taskError", task.taskName())
                } else {
                    data.put("taskComplete", task.taskName())
                    data.put("costTime", costTime)
                }
                // Writing while still holding the taskDetails lock keeps log order the same as
                // detail order.
                writeLog(data.toString())
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun uploadReport() {
        try {
            synchronized(taskDetails) {
                val data = JSONObject()
                data.put("totalCostTime", totalCostTime)
                data.put("mainThreadCostTime", mainThreadCostTime)
                // The array goes in by reference and is serialized inside this lock, so no task
                // can be appended mid-serialization.
                data.put("taskDetail", taskDetails)

                val appName = appName
                val appVersion = appVersion
                val reportTime = synchronized(dateTimeFormat) { dateTimeFormat.format(System.currentTimeMillis()) }
                val appFirstStartTime = firstStartTime
                // Without a provider the user id is 0.
                val userId = userIdProvider?.getUserId() ?: 0

                val report = ReportDataBuilder.buildReport(
                    appName,
                    appVersion,
                    appFirstStartTime,
                    reportTime,
                    userId,
                    data
                )

                // The envelope is wrapped once more as an object whose data field is a one-element
                // array, then sent as text/plain.
                val json = JSONObject().put("data", JSONArray().put(report)).toString()
                val requestBody = json.toRequestBody("text/plain".toMediaTypeOrNull())

                RetrofitManager.l(
                    UploadApi::class.java,
                    call = {
                        upload("$serverUrl/api/add/report", requestBody)
                    },
                    success = { baseData ->
                        if (baseData.code == 0) {
                            LogUtil.logInfo("report success")
                        } else {
                            LogUtil.logInfo("report error:${baseData.code}, ${baseData.message}")
                        }
                    },
                    error = {
                        LogUtil.logInfo("report error")
                    },
                    fatal = { throwable ->
                        LogUtil.logInfo("report error: $throwable\n${throwable.stackTraceToString()}")
                    },
                    background = true
                )
            }

        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Produces a single line of the form [time:…][system:Android-N][detail:content].
     */
    private fun formatLogContent(content: String): String {
        val time = synchronized(dateTimeFormat) { dateTimeFormat.format(System.currentTimeMillis()) }
        val system = "Android-${Build.VERSION.SDK_INT}"
        return "[time:${time}][system:$system][detail:$content]"
    }

    /**
     * Locks on ReportManager, so writes from different pool threads never interleave within the
     * file.
     */
    @Synchronized
    private fun writeLog(content: String) {
        try {
            val logFile = getLogFile() ?: return
            val separator = System.getProperty("line.separator")
            // Opened in append mode and closed on every call, so each call adds one line.
            FileOutputStream(logFile, true).bufferedWriter(Charsets.UTF_8).use {
                it.write(formatLogContent(content))
                it.write(separator)
                it.flush()
            }
        } catch (e: Exception) {
            Log.e("SWStartup", e.toString())
            e.printStackTrace()
        }
    }

    /**
     * Returns today's log file, creating the directory and file when needed, or null when logPath
     * is empty or any step fails.
     */
    private fun getLogFile(): File? {
        try {
            if (logPath.isEmpty()) return null
            if (logDir == null) {
                logDir = File(logPath, "app_startup")
                logDir?.also {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                }
            }
            val logDir = logDir
            if (logDir != null && logDir.exists()) {
                // One file per calendar day, named with dateFormat.
                val logFile = File(logDir, "app_startup_${dateFormat.format(Date())}.log")
                if (!logFile.exists()) {
                    val logList = logDir.list()
                    // Pruning runs only when a new day's file is about to be created and the
                    // directory already holds at least three entries.
                    if (logList != null && logList.count() >= 3) {
                        deleteExpiredLogs(logDir)
                    }
                    logFile.createNewFile()
                }
                return logFile
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun deleteExpiredLogs(logDir: File) {
        logDir.walk().forEach {
            // The limit is three days in milliseconds: 3 × 24 × 3600 × 1000 = 259,200,000, which
            // still fits in an Int.
            if (System.currentTimeMillis() - it.lastModified() > 3 * 24 * 3600 * 1000) {
                it.delete()
            }
        }
    }

    /**
     * Built on first use; Locale.CHINA pins formatting to one locale instead of the device's.
     */
    private val dateTimeFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }

    /**
     * Used only from getLogFile, which is reached through the synchronized writeLog, so it takes
     * no lock of its own.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }
}
