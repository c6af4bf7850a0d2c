/*
 * Loads chapter-end recommendations through the same getRecommend call as fetchRecommendBooks.
 */
package com.valvovia.canread.read

import api.BookApi
import com.valvovia.canread.net.service.RecommendModel
import com.welbefen.network.BaseModel

/** [ReaderViewModel.fetchRecommendChapterEndBooks] 的网络请求。 */
public suspend fun BookApi.fetchRecommendChapterEndBooks(): BaseModel<RecommendModel> {
    // Uses the same fixed argument.
    return getRecommend(6)
}
