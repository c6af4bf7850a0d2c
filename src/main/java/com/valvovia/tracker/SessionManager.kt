/*
 * Keeps a tracking session id in persistent key-value storage and replaces it when the app comes
 * back after a break. onPageShow and onPageHide keep an in-memory list of visible pages and save
 * the last hide time. A show that finds no page visible starts a new session once a minute or more
 * has passed since that hide. getSessionId creates an id on first read if none is stored.
 */
package com.valvovia.tracker

import android.util.Log
import com.valvovia.storage.CanreadConfig
import app.utils.HexMd5Utils
import com.valvovia.tracker.model.TrackerMd5Utils
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object SessionManager {
    private const val TAG = "SessionManager"
    private val THRESHOLD_FOR_CHANGE_SESSION_FROM_BG_2_FG = TimeUnit.MINUTES.toMillis(1)
    private val hasInitialize: AtomicBoolean = AtomicBoolean(false)

    private fun genSession(): String {
        // Joins hex characters 8 through 23 of the encoded version name with the same range for a
        // random UUID, giving a 32-character id.
        return HexMd5Utils.toHex(TrackerMd5Utils.encode(CanreadConfig.instance.versionName.toByteArray()).toByteArray()).substring(8, 24) +
                HexMd5Utils.toHex(
                    TrackerMd5Utils.encode(UUID.randomUUID().toString().toByteArray()).toByteArray()).substring(8, 24)
    }

    private fun getLastHideTimestamp(): Long {
        return CanreadConfig.instance.mmkvLazy.value!!.getLong("SessionManager.LAST_HIDE_TIMESTAMP", 0)
    }

    private val showingPages = ArrayList<String>()

    private fun setLastHideTimestamp(value: Long) {
        CanreadConfig.instance.mmkvLazy.value!!.putLong("SessionManager.LAST_HIDE_TIMESTAMP", value)
    }

    private fun getSessionIdStore(): String {
        return CanreadConfig.instance.mmkvLazy.value!!.getString("SessionManager.SESSION_ID", "")?: ""
    }

    private fun initializeIfNot() {
        // compareAndSet lets only the first call per process check the store; an id already stored
        // from an earlier launch is kept.
        if(hasInitialize.compareAndSet(false, true) && getSessionIdStore().isEmpty()) {
            setSessionIdStore(genSession())
        }
    }

    private fun setSessionIdStore(value: String) {
        Log.w(TAG, "set session: ${value}")
        CanreadConfig.instance.mmkvLazy.value!!.putString("SessionManager.SESSION_ID", value)
    }

    private fun getPageKey(activity: Any): String {
        // The identity hash keeps two instances of the same activity class apart, so each is added
        // and removed on its own.
        return "${activity::class.java.canonicalName}@${System.identityHashCode(activity)}"
    }

    fun getSessionId(): String {
        initializeIfNot()
        return getSessionIdStore()
    }

    fun onPageHide(activity: Any) {
        val pageKey = getPageKey(activity)
        showingPages.remove(pageKey)
        setLastHideTimestamp(System.currentTimeMillis())
    }


    fun onPageShow(activity: Any) {
        val isEmptyOld = showingPages.isEmpty()
        showingPages.add(getPageKey(activity))
        // Example: hide at t=0, then a show at t=90 s with no page visible gives 90000 ≥ 60000, so
        // a new id; with no saved hide time the default 0 makes the gap huge, so that show rotates
        // too.
        if(isEmptyOld && System.currentTimeMillis() - getLastHideTimestamp() >= THRESHOLD_FOR_CHANGE_SESSION_FROM_BG_2_FG) {
            setSessionIdStore(genSession())
        }
    }

}
