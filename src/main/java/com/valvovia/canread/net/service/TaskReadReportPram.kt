/*
 * Request body that Gson writes as one JSON field, time, taken from readingTime.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class TaskReadReportPram(
        @SerializedName("time")val readingTime: Int
): ProguardDefense
