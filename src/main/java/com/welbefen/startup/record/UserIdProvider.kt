/*
 * Supplies the user id that ReportManager puts into uploaded reports.
 */
package com.welbefen.startup.record

interface UserIdProvider {
    fun getUserId(): Int
}
