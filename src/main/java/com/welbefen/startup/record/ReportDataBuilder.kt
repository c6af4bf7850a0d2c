/*
 * Wraps a startup timing payload in a JSON envelope that adds app, OS version, device, report type
 * and user metadata.
 */
package com.welbefen.startup.record

import android.os.Build
import org.json.JSONObject

object ReportDataBuilder {
    fun buildReport(
        appName: String,
        appVersion: String,
        appFirstStartTime: String,
        reportTime: String,
        userId: Int,
        origin: JSONObject
    ): JSONObject {
        try {
            val reportJson = JSONObject()
            reportJson.put("appName", appName)
            reportJson.put("appVersion", appVersion)
            reportJson.put("system", "Android-" + Build.VERSION.SDK_INT)
            reportJson.put("appFirstStartTime", appFirstStartTime)
            reportJson.put("machine", "${Build.BRAND} ${Build.MODEL}")
            reportJson.put("reportType", "COMPONENT_TASK")
            reportJson.put("time", reportTime)
            reportJson.put("userId", userId)
            // The payload is embedded as a serialized string rather than a nested object, so the
            // receiver must parse it a second time.
            reportJson.put("data", origin.toString())
            return reportJson
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If anything in assembly throws, the bare payload is returned instead, so callers get a
        // JSONObject either way.
        return origin
    }
}
