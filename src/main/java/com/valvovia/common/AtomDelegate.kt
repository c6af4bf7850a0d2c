/*
 * Builds request query parameters and URLs from the device model that AtomManager supplies, plus
 * country, package, channel, language and region values. init must run first: it reads the channel
 * and package name, initializes AtomManager, and configures it with a persisted device id.
 * reportLogin then pushes user ids into the same manager, and getCommonParams reads its device
 * info through a lazily cached model.
 */
package com.valvovia.common

import android.content.Context
import android.icu.util.TimeZone
import android.telephony.TelephonyManager
import brabevel.AtomManager
import brabevel.AtomModel
import com.blankj.utilcode.util.Utils
import com.valvovia.storage.CanreadConfig
import com.valvovia.util.CryptUtils
import idprovider.GaidProvider
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean

object AtomDelegate {

    val instance get() = this

    var countryCode: String? = null
    var channel: String? = null
    var packageName: String? = null

    val atomModel: Lazy<AtomModel> = lazy {
        AtomManager.getInstance().getDeviceInfo()
    }

    fun buildUrl(origin: String, extraParams: Map<String, String>? = null): String {
        val params = getCommonParams()
        if (extraParams != null) {
            for (entry in extraParams.entries) {
                params[entry.key] = entry.value
            }
        }
        if (params.isEmpty()) {
            return origin
        }
        var temp = origin
        var parameter = ""
        var hashIndex = -1
        val index = temp.indexOf("#")
        if (index > 0) {
            val data = temp.split("#")
            parameter = data[1]
            temp = data[0]
            hashIndex = index
        }

        var spIndex = temp.indexOf("?")

        val builder = StringBuilder(temp)
        for (entry in params.entries) {
            // Empty values are skipped, so they never produce a bare "key=".
            if (entry.value.isNullOrEmpty()) {
                continue
            }

            // The first appended pair opens the query with '?' only if the URL has none. Every
            // later pair is joined with '&'.
            if (spIndex < 0) {
                spIndex = builder.length
                builder.append("?")
            } else {
                builder.append("&")
            }
            builder.append(entry.key)
                .append("=")
                .append(entry.value)
        }

        if (hashIndex > 0) {
            builder.append("#").append(parameter)
        }

        return builder.toString()
    }

    fun getCommonParams(): MutableMap<String, String> {
        val params = atomModel.value.toReqMap()
        // The country is resolved once and then cached. In the formal environment it is "us";
        // otherwise it is the SIM country. Any failure in the lookup is swallowed, which leaves
        // the country unset so the next call tries again.
        if (countryCode.isNullOrEmpty()) {
            if (CanreadConfig.isFormalEnvironment()) {
                countryCode = "us"
            } else {
                kotlin.runCatching {
                    val manager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    countryCode = manager.simCountryIso ?: ""
                }
            }
        }
        val canreadConfig = CanreadConfig
        params["deeplink"] = URLEncoder.encode(canreadConfig.deeplink ?: "", "UTF-8")
        // channel comes from CanreadConfig; for example, "X" gives "FANREADX_Android".
        params["version"] = "FANREAD" + canreadConfig.channel + "_Android"
        params["package"] = packageName ?: ""
        params["country"] = countryCode ?: ""
        params["gaid"] = channel ?: ""
        params["language"] = canreadConfig.mmkvLazy.value.getString("LANGUAGE", "en")
        val localRegion = TimeZone.getDefault().id
        params["sys_region"] = TimeZone.getRegion(localRegion)
        return params
    }

    /**
     * Returns the id stored under "devi". On the first call it generates one as the MD5 of a
     * random 16-character string and persists it, so later calls return the same id.
     */
    fun getDeviceId(): String {
        val canreadConfig = CanreadConfig
        var deviceId = canreadConfig.mmkvLazy.value.getString("devi", "") ?: ""
        if (deviceId.isEmpty()) {
            val cryptUtils = CryptUtils
            deviceId = cryptUtils.md5(cryptUtils.randomString(16))
            canreadConfig.mmkvLazy.value.putString("devi", deviceId)
        }
        return deviceId
    }

    fun getSmid(): String {
        return atomModel.value.smid
    }

    private val initialized = AtomicBoolean(false)

    /**
     * Read from CanreadConfig once, when the object is initialized. setTeenagerMode changes it
     * afterwards.
     */
    var teenagerMode: String = if (CanreadConfig.isTeenager()) "1" else "0"

    fun init(context: Context) {
        initialized.set(true)
        channel = GaidProvider.getId(context)
        packageName = context.packageName
        // AtomManager is initialized before newConfig is applied.
        AtomManager.getInstance()
            .initialize(context)
        AtomManager.getInstance()
            .newConfig()
            .setDeviceId(getDeviceId())
            .setProductId("A2200000000000001")
            .apply2()
    }

    fun shutdown() {
        AtomManager.getInstance().getDeviceInfo()
    }

    fun setTeenagerMode(isTeenager: Boolean) {
        teenagerMode = if (isTeenager) "1" else "0"
    }

    /**
     * Skips the update when the uid and session already match those in the cached device model.
     */
    fun reportLogin(userId: Long, session: String) {
        val uid = userId.toString()
        if (uid == atomModel.value.uid && session == atomModel.value.session) {
            return
        }
        AtomManager.getInstance()
            .newConfig()
            .setIds(uid, session)
            .apply2()
    }

}
