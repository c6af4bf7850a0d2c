/*
 * Logs a daily sign-in response's bonus and emits that number into the activity's tab-badge flow;
 * the list payload is ignored.
 */
package com.valvovia.fanread

import com.valvovia.canread.net.service.DailyInfoModel
import com.valvovia.canread.net.service.DailyResp
import logging.Logger

suspend fun emitTabBadge(
    activity: EntranceActivity,
    singData: DailyResp<List<DailyInfoModel>?>
) {
    Logger.debug("queryBonus success, --${singData.bonus}")
    activity.getTabBadgeFlow().emit(singData.bonus)
}
