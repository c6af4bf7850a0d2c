/*
 * Keeps the login session, the user profile and a welfare countdown in the key-value store from
 * CanreadConfig, and reads them back on demand. Login info is saved as Base64-encoded JSON and
 * user info as plain JSON. Both readers rename single-letter keys before Gson parses them. Every
 * getter and property re-reads and re-parses the store, so no in-memory copy has to be kept in
 * sync. Saving user info writes an absolute end time under WELFARE_TIME and then starts the
 * countdown. The countdown sets welfareState to true and schedules a job that removes the key and
 * sets the state back to false when the time runs out.
 */
package com.valvovia.user

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.valvovia.storage.CanreadConfig
import java.nio.charset.Charset
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger

object LoginStorage {

    private val isLogEnabled = CanreadConfig.isFormalEnvironment
    private val mmkv = CanreadConfig.mmkv.value
    private val userInfoLock = Object()
    /**
     * Starts as false and is only emitted to from MainScope coroutines; welfareEnableFlow returns
     * this same flow.
     */
    val welfareState = MutableStateFlow<Boolean>(false)

    val instance get() = this
    val welfareEnableFlow get() = welfareState
    val isLogin get() = isLoggedIn()
    /**
     * JvmName gives these getters their own JVM names so they do not clash with the getUid,
     * getUserInfo, getLoginInfo and isVisitor functions; each read calls through to the store.
     */
    val uid @JvmName("currentUid") get() = getUid()
    val userInfo @JvmName("currentUserInfo") get() = getUserInfo()
    val loginInfo @JvmName("currentLoginInfo") get() = getLoginInfo()
    val isVisitor @JvmName("currentIsVisitor") get() = isVisitor()

    /**
     * Compares the stored end time with now. For example, an end time 30000 ms ahead gives diff
     * 30000, so the state becomes true at once and false after 30 s. A missing key reads as 0,
     * which makes diff negative and the state false.
     */
    fun checkStartWelfareTime() {
        val welfareTime = mmkv.getLong("WELFARE_TIME", 0)
        val diff = welfareTime - System.currentTimeMillis()
        if (diff <= 0) {
            welfareJob?.cancel()
            MainScope().launch {
                welfareState.emit(false)
            }
            return
        } else {
            MainScope().launch {
                welfareState.emit(true)
            }
        }
        // Cancels any earlier countdown so that only the newest end time drives the reset.
        if (welfareJob != null) {
            welfareJob?.cancel()
        }
        // Clears the welfare state once the remaining countdown has elapsed
        welfareJob = GlobalScope.launch(Dispatchers.IO) {
            delay(max(diff, 0L))
            // Removing the key first means a later check reads 0 and keeps the state false.
            mmkv.remove("WELFARE_TIME")
            welfareJob = null
            MainScope().launch {
                welfareState.emit(false)
            }
        }
    }

    /**
     * The pending countdown job, or null when none is running; each call that finds time left
     * replaces it.
     */
    private var welfareJob: Job? = null

    private val charset = Charset.forName("UTF-8")
    private val loginInfoLock = Object()

    fun getVisitorToken(): String {
        return mmkv.getString("VISITOR_TOKEN", "") ?: ""
    }

    fun setVisitorToken(token: String) {
        mmkv.putString("VISITOR_TOKEN", token)
    }

    fun getLoginType(): String {
        return mmkv.getString("LOGIN_TYPE", "") ?: ""
    }

    fun setLoginType(type: String) {
        mmkv.putString("LOGIN_TYPE", type)
    }

    /**
     * Both visitor checks return false when nobody is logged in, so isNotVisitor is not simply the
     * negation of isVisitor.
     */
    fun isVisitor(): Boolean {
        val loginInfo = getLoginInfo()
        return loginInfo != null && loginInfo.isVisitor
    }

    fun isNotVisitor(): Boolean {
        val loginInfo = getLoginInfo()
        return loginInfo != null && !loginInfo.isVisitor
    }

    fun isLoggedIn(): Boolean {
        return getLoginInfo() != null
    }

    /**
     * Valid means non-null, a uid other than 0 and a non-empty session; saveLoginInfo refuses
     * anything else and writes nothing.
     */
    fun isValidLoginInfo(loginInfo: LoginInfo?): Boolean {
        return !(loginInfo == null || loginInfo!!.uid == 0L || TextUtils.isEmpty(loginInfo.session))
    }

    fun getUid(): Long {
        return getLoginInfo()?.uid ?: 0
    }

    fun setFacebookLogin(isLogin: Boolean) {
        mmkv.putBoolean("facebookLoginTag", isLogin)
    }

    fun isFacebookLogin(): Boolean {
        return mmkv.getBoolean("facebookLoginTag", false)
    }

    /**
     * getLoginInfo treats an empty string as logged out, so writing one ends the session without
     * removing the key.
     */
    fun logout() {
        if (!isLoggedIn()) {
            return
        }
        synchronized(this) {
            mmkv.putString("LOGIN_INFO", "")
        }
        if (isLogEnabled) {
            Logger.info("LoginManager", "[logout success]")
        }
    }

    fun saveLoginInfo(loginInfo: LoginInfo): Boolean {
        if (!isValidLoginInfo(loginInfo)) {
            Logger.error(IllegalStateException(), "登陆信息非法 loginInfo: %s", loginInfo)
            return false
        }
        // Serializes to JSON, encodes it as UTF-8 bytes, then applies Base64 with DEFAULT flags;
        // getLoginInfo reverses these steps with the same charset and flags.
        synchronized(this) {
            val loginInfoString = GsonUtils.toJson(loginInfo)
            val loginInfoBytes = loginInfoString.toByteArray(charset)
            val encodedLoginInfoString = Base64.encodeToString(loginInfoBytes, Base64.DEFAULT)
            mmkv.putString("LOGIN_INFO", encodedLoginInfoString)
        }
        if (isLogEnabled) {
            Logger.info("LoginManager", "[login success] uid=${loginInfo.uid}")
        }
        return true
    }

    fun getLoginInfo(): LoginInfo? {
        synchronized(loginInfoLock) {
            val loginInfoString = mmkv.getString("LOGIN_INFO", "") ?: ""
            // An empty or missing value means there is no session.
            if (loginInfoString.length <= 0) {
                return null
            }
            val loginInfoBytes = Base64.decode(loginInfoString, Base64.DEFAULT)
            var loginInfoJson = String(loginInfoBytes, charset)
            // JSON without an "a" key uses keys shifted by one letter; shift them back
            if (!loginInfoJson.contains("\"a\":")) {
                // The replacements run in ascending order so each key moves by one letter only:
                // {"b":1,"c":2} becomes {"a":1,"c":2} and then {"a":1,"b":2}. Running c before b
                // would move the same key down twice.
                loginInfoJson = loginInfoJson
                    .replace("\"b\":", "\"a\":")
                    .replace("\"c\":", "\"b\":")
                    .replace("\"d\":", "\"c\":")
                    .replace("\"e\":", "\"d\":")
                    .replace("\"f\":", "\"e\":")
                    .replace("\"g\":", "\"f\":")
                    .replace("\"h\":", "\"g\":")
                    .replace("\"i\":", "\"h\":")
                    .replace("\"j\":", "\"i\":")
                    .replace("\"k\":", "\"j\":")
                    .replace("\"l\":", "\"k\":")
            }
            Log.d("GsonUtils","GsonUtils loginInfo parsed")
            return GsonUtils.fromJson(loginInfoJson, LoginInfo::class.java)
        }
    }

    fun saveUserInfo(userInfo: UserInfo?) {
        synchronized(userInfoLock) {
            mmkv.putString("USER_INFO", GsonUtils.toJson(userInfo))
            if (userInfo != null) {
                mmkv.putLong(
                    "WELFARE_TIME",
                    System.currentTimeMillis() + userInfo.newUserCountdown * 1000
                )
                checkStartWelfareTime()
            } else {
                // With no user there is no countdown; welfareState is not emitted to on this path.
                mmkv.remove("WELFARE_TIME")
            }
        }
    }

    fun getUserInfo(): UserInfo? {
        synchronized(userInfoLock) {
            // Unlike login info, user info is stored as plain JSON without Base64.
            val userInfoString = mmkv.getString("USER_INFO", "") ?: ""
            if (userInfoString.length <= 0) {
                return null
            }
            var json = userInfoString
            // JSON without an "a" key uses keys shifted by one letter; shift them back
            if (!json.contains("\"a\":")) {
                // Uses the same ascending order as for login info, but only the keys b to g are
                // shifted.
                json = json.replace("\"b\":", "\"a\":")
                    .replace("\"c\":", "\"b\":")
                    .replace("\"d\":", "\"c\":")
                    .replace("\"e\":", "\"d\":")
                    .replace("\"f\":", "\"e\":")
                    .replace("\"g\":", "\"f\":")
            }
            Log.d("GsonUtils","GsonUtils userInfo："+json)
            return GsonUtils.fromJson(json, UserInfo::class.java)
        }
    }
}
