/*
 * Loads recommendations from the book API with getRecommend.
 */
package com.valvovia.canread.read

import api.BookApi
import com.valvovia.canread.net.service.RecommendModel
import com.welbefen.network.BaseModel

/** [ReaderViewModel.fetchRecommendBooks] 的网络请求。 */
public suspend fun BookApi.fetchRecommendBooks(): BaseModel<RecommendModel> {
    // Passes the fixed argument 6, the same as fetchRecommendChapterEndBooks.
    return getRecommend(6)
}
