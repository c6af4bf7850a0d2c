/*
 * Declares suspend Retrofit endpoints for sending a gift, a book's fan ranking, the gift list and
 * the hot ranking, plus refreshRank, which re-requests the fan ranking.
 */
package api

import com.valvovia.canread.net.service.BookRankModel
import com.valvovia.canread.net.service.GiftModel
import com.valvovia.canread.net.service.SendGiftParam
import com.valvovia.common.BaseModelNan
import com.welbefen.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GiftApi {

    /**
     * 送礼物
     */
    @POST("/api/book/send_gift")
    suspend fun sendGift(@Body param: SendGiftParam): BaseModelNan

    /**
     * 获取书籍粉丝排行
     */
    @GET("/api/book/fans_rank")
    suspend fun getFansRank(@Query("book_id") bookId: Long?): BaseModel<BookRankModel>

    /**
     * 获取礼物列表
     */
    @GET("/api/gifts")
    suspend fun getGifts(): BaseModel<List<GiftModel>>

    /**
     * Unlike getFansRank, it takes no book id and returns a list of BookRankModel.
     */
    @GET("/api/book/hot_rank")
    suspend fun getHotRank(): BaseModel<List<BookRankModel>>

    /**
     * Because novelId is a non-null Long, book_id is always sent, whereas getFansRank may omit it.
     */
    suspend fun refreshRank(novelId: Long): BaseModel<BookRankModel> = getFansRank(novelId)
}
