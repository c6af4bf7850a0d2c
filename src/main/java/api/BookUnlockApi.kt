/*
 * Declares suspend Retrofit endpoints for chapter unlocking, batch unlock config, the balance,
 * payment orders and the auto-unlock setting, plus two wrappers. getPaymentOrders and
 * getBalanceFlow return their models directly instead of inside BaseModel. unlockDeferred reuses
 * the read-report body type for the unlock request.
 */
package api

import com.valvovia.canread.net.service.AutoUnLockGetModel
import com.valvovia.canread.net.service.BalanceFlowModel
import com.valvovia.canread.net.service.BatchUnlockInfo
import com.valvovia.canread.net.service.BookReadReportParam
import com.valvovia.canread.net.service.PayUnlockInfo
import com.valvovia.canread.net.service.PayUnlockParams
import com.valvovia.canread.net.service.PaymentOrderModel
import com.valvovia.canread.net.service.UserBalanceModel
import com.valvovia.readbook.data.entities.Book
import com.welbefen.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BookUnlockApi {

    @GET("/api/chapter/batch_unlock_config")
    suspend fun getBatchUnlockConfig(@Query("book_id") novelId: Long, @Query("chapter_id") chapterId: Long,): BaseModel<BatchUnlockInfo>

    /**
     * 解锁
     * 通用的解锁接口
     */
    @POST("/api/chapter/unlock")
    suspend fun unlockChapter(@Body params: BookReadReportParam): BaseModel<Any>

    /**
     * 付费解锁
     */
    @POST("/api/chapter/batch_unlock")
    suspend fun batchUnlock(@Body params: PayUnlockParams): BaseModel<PayUnlockInfo>

    /**
     * 获取余额
     */
    @GET("/api/user/balance")
    suspend fun getUserBalance(): BaseModel<UserBalanceModel>

    /**
     * 获取充值订单列表
     */
    @GET("/api/payment/order")
    suspend fun getPaymentOrders(@Query("next_id") nextId: Long): PaymentOrderModel

    /**
     * 设置自动解锁
     */
    @POST("/api/auto_unlock/set")
    suspend fun setAutoUnlock(@Body params: AutoUnLockGetModel): BaseModel<Any>

    /**
     * 获取自动解锁
     */
    @GET("/api/auto_unlock/get")
    suspend fun getAutoUnlock(@Query("book_id") novelId: Long): BaseModel<AutoUnLockGetModel>

    /**
     * Paged by next_id and filtered by flow_type. Like getPaymentOrders, it returns the model
     * unwrapped.
     */
    @GET("/api/balance/flow")
    suspend fun getBalanceFlow(
        @Query("flow_type") flowType: Int,
        @Query("next_id") nextId: Long): BalanceFlowModel

    /**
     * Maps autoUnlock to 1 or 0 as the third BookReadReportParam argument. For example, autoUnlock
     * true with chapter 42 sends (book.mId, 42, 1) to unlockChapter.
     */
    suspend fun unlockDeferred(book: Book, chapterId: Long, autoUnlock: Boolean): BaseModel<Any> =
        unlockChapter(BookReadReportParam(book.mId, chapterId, if (autoUnlock) 1 else 0))

    /**
     * Asks getAutoUnlock for the auto-unlock setting of bookId and returns its response unchanged.
     */
    suspend fun fetchUnlockStatus(bookId: Long): BaseModel<AutoUnLockGetModel> = getAutoUnlock(bookId)
}
