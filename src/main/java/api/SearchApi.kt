/*
 * Declares two suspend Retrofit GET calls. One is a paged book search by keyword with an optional
 * search_type, which is left off the URL when null. The other fetches the list of recommend tabs.
 */
package api

import com.valvovia.canread.net.service.BookSearchModel
import com.valvovia.canread.net.service.RecommendTabModel
import com.welbefen.network.BaseModel
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {

    /**
     * 搜索书籍
     *
     * @param keyword 关键词
     * @param page 翻页参数
     * @return [BookSearchModel]
     */
    @GET("/api/book/search")
    suspend fun searchBook(
        @Query("keyword") keyword: String,  // 搜索关键词
        @Query("page") page: Int,
        @Query("search_type") searchType: Int?
    ): BaseModel<BookSearchModel>



    @GET("/api/recommend/tab")
    suspend fun getRecommendTabs(): BaseModel<List<RecommendTabModel>>
}
