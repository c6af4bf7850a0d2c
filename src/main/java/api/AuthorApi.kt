/*
 * Declares two suspend Retrofit GET calls keyed by author_id: the author's works, paged by lastId,
 * and the author's profile. Retrofit leaves a null lastId or authorId off the URL.
 */
package api

import com.valvovia.canread.net.service.AuthorInfoModel
import com.valvovia.canread.net.service.AuthorNovelModel
import com.welbefen.network.BaseModel
import retrofit2.http.GET
import retrofit2.http.Query

interface AuthorApi {

    /**
     * 获取作者的作品
     */
    @GET("/api/author/novel")
    suspend fun getAuthorNovels(
        @Query("author_id") authorId: Long,
        @Query("last_id") lastId: Int?
    ): BaseModel<AuthorNovelModel>

    /**
     * 获取作者详情
     */
    @GET("/api/author/info")
    suspend fun getAuthorInfo(@Query("author_id") authorId: Long?): BaseModel<AuthorInfoModel>

}
