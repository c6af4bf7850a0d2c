/*
 * Fetches the chapter-tail configuration from the app-config API with no arguments and returns the
 * response as is.
 */
package com.valvovia.canread.read

import api.AppConfigApi
import com.valvovia.canread.net.service.NovelMallChapterTailConfigModel
import com.welbefen.network.BaseModel

/** [ReaderViewModel.fetchRecommendChapterRules] 的网络请求。 */
public suspend fun AppConfigApi.fetchRecommendChapterRules(): BaseModel<NovelMallChapterTailConfigModel> {
    return getChapterTailConfig()
}
