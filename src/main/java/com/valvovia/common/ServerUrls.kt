package com.valvovia.common

import com.valvovia.storage.CanreadConfig

object ServerUrls {
    private var isTestEnv: Boolean = false

    /**
     * The JVM system property fanread.server, when set, is the base URL of both the API and the H5
     * pages.
     */
    private val server get() = System.getProperty("fanread.server")?.trimEnd('/')

    /**
     * Every getter reads isTestEnv at call time, so URLs follow the latest updateTestEnv.
     */
    fun getApiServerUrl(): String {
        return server ?: if (isTestEnv) "https://api-test.app.example" else "https://api.app.example"
    }

    fun getApiBaseUrl(): String {
        return server ?: if(isTestEnv) "https://api-test.app.example" else "https://api.app.example"
    }

    fun getH5BaseUrl(): String {
        return server ?: if (isTestEnv) "https://h5-test.app.example" else "https://h5.app.example"
    }

    fun getMembershipUrl(): String {
        return getH5BaseUrl() + "/fan-membership"
    }

    fun getRewardUrl(): String {
        return getH5BaseUrl() + "/fan-reward"
    }

    fun getPaymentUrl(): String {
        return getH5BaseUrl() + "/fan-payment"
    }

    fun getWelfareUrl(): String {
        return getH5BaseUrl() + "/welfare"
    }

    fun getLimitFreeUrl(): String {
        return getH5BaseUrl() + "/limitfree"
    }

    fun getHidAdUrl(): String {
        return getH5BaseUrl() + "/hidead"
    }

    val instance get() = this

    /** The URLs as the screens read them (property forms of the getters above). */
    val h5BaseUrl @JvmName("h5BaseUrl") get() = getH5BaseUrl()
    val membershipUrl @JvmName("membershipUrl") get() = getMembershipUrl()
    val rewardUrl @JvmName("rewardUrl") get() = getRewardUrl()
    val paymentUrl @JvmName("paymentUrl") get() = getPaymentUrl()
    val welfareUrl @JvmName("welfareUrl") get() = getWelfareUrl()
    val limitFreeUrl @JvmName("limitFreeUrl") get() = getLimitFreeUrl()
    val hidAdUrl @JvmName("hidAdUrl") get() = getHidAdUrl()

    /** The top-up pages, whose back press goes to the page first (onFinishWeb). */
    val finishFilterUrl get() = getH5BaseUrl() + "/recharge/index.html"

    fun updateTestEnv() {
        isTestEnv = if (CanreadConfig.isFormalEnvironment()) {
            CanreadConfig.isUseTestEnv()
        } else false
    }
}
