/*
 * Reports an effective read for a book id through the daily-task API.
 */
package com.valvovia.canread.read

import api.DailyTaskApi
import com.valvovia.common.BaseModelNan

/** [ReaderViewModel.effectRead] 的网络请求。 */
public suspend fun DailyTaskApi.effectRead(bookId: Long): BaseModelNan {
    return reportEffectRead(bookId)
}
