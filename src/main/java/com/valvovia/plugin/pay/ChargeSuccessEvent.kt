/*
 * Creating an instance logs the successful charge and immediately re-requests the app config.
 */
package com.valvovia.plugin.pay

import com.valvovia.canread.util.AppConfigManager
import logging.logd

class ChargeSuccessEvent(val isHideAdUrl: Boolean = false) {
    init {
        logd("ChargeSuccessEvent：充值成功，同步首充引导状态")
        AppConfigManager.requestAppConfig()
    }
}
