/*
 * Fetches the common config through RetrofitManager and, on success, copies its fields into
 * CanreadConfig, BookTypeLookup and the AppConfig flows that other code observes. Each success
 * also restarts one coroutine that logs every value from expiredTimeFlow. A failure only logs the
 * code and message and leaves earlier values untouched.
 */
package com.valvovia.canread.util

import api.AppConfigApi
import com.valvovia.canread.main.BookTypeLookup
import com.valvovia.common.AppConfig
import com.valvovia.storage.CanreadConfig
import com.welbefen.network.RetrofitManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import logging.Logger

object AppConfigManager {

    /**
     * Holds the single logging collector; it is cancelled and replaced on each success, since
     * MainScope jobs are not ended otherwise.
     */
    private var expiredTimeLogJob: Job? = null

    /** 更新运营配置 */
    fun requestAppConfig(): Job {
        return RetrofitManager.request(
            api = AppConfigApi::class.java,
            call = {
                (it as AppConfigApi).getCommonConfig()
            },
            onSuccess = {
                expiredTimeLogJob?.cancel()
                expiredTimeLogJob = MainScope().launch {
                    AppConfig.expiredTimeFlow.collect {
                        Logger.info("AppConfigManager", "showLimitFreeExpiredSecond: $it, limitFreeExpiredTime: ${AppConfig.freeExpiredTime}")
                    }
                }
                val config = it.data
                if (config != null) {
                    // currentTime is in seconds; a server value of 1000 becomes 1,000,000 ms, and
                    // a local clock of 1,000,500 ms stores a difference of 500.
                    val serverTime = config.currentTime * 1000
                    // A zero or negative server time stores a difference of 0.
                    val localTime = if (serverTime > 0) System.currentTimeMillis() - serverTime else 0L
                    CanreadConfig.setTimeDifference(localTime)

                    CanreadConfig.setOadEnable(config.showOpenAd)
                    BookTypeLookup.types = config.types
                    AppConfig.adHiddenFlow.value = config.isAud
                    AppConfig.memberFlow.value = config.showReaderAdBanner
                    AppConfig.freeTrialFlow.value = config.showInertAd
                    // Takes insertAdStep only while showInertAd is true, otherwise 0.
                    AppConfig.freeLimitDays = if (config.showInertAd) config.insertAdStep else 0

                    // With isAud true, the limit-free entrance is off and the expiry is 0 whatever
                    // userLimitFree holds. Otherwise a missing userLimitFree also gives false and
                    // 0.
                    if (!config.isAud) {
                        AppConfig.newUserFlow.value = config.userLimitFree?.showLimitFreeEntrance ?: false
                        AppConfig.limitFreeExpiredTime(config.userLimitFree?.expiredAt ?: 0L)
                    } else {
                        AppConfig.newUserFlow.value = false
                        AppConfig.limitFreeExpiredTime(0L)
                    }
                }
            },
            onFail = {
                Logger.error("AppConfigManager", "getPublicSetting fail, ${it.code}, ${it.msg}")
            }
        )
    }
}
