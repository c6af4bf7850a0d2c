/*
 * Appends today's date in the default time zone as dd-MM-yyyy to a string; withDateSuffix only
 * delegates to appendTodayDate.
 */
package com.valvovia.storage

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 在字符串后拼接当天日期，格式为dd-MM-yyyy
 */
fun String.withDateSuffix(): String {
    return this.appendTodayDate()
}

@SuppressLint("SimpleDateFormat")
fun String.appendTodayDate(): String {
    return "${this}${SimpleDateFormat("dd-MM-yyyy").format(Date())}"
}
