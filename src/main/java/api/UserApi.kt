/*
 * Declares suspend Retrofit endpoints for the user account: visitor and third-party login,
 * feedback, reading and updating user info, account cancellation, and creating and configuring
 * delayed unlocks. Only visitorLogin sets an explicit Content-Type header. The user info GET and
 * POST share one path and differ only by method.
 */
package api

import com.valvovia.canread.net.service.DelayUnLockConfigGetModel
import com.valvovia.canread.net.service.DelayUnLockCreateParam
import com.valvovia.canread.net.service.FeedbackParam
import com.valvovia.canread.net.service.ThirdLoginModel
import com.valvovia.canread.net.service.ThirdLoginParams
import com.valvovia.canread.net.service.UserInfoModel
import com.valvovia.canread.net.service.UserInfoParams
import com.valvovia.canread.net.service.VisitorLoginModel
import com.valvovia.canread.net.service.VisitorLoginParam
import com.valvovia.common.BaseModelNan
import com.welbefen.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Every member is a suspend function, so each call must run inside a coroutine.
 */
interface UserApi {

    /**
     * 游客登录
     */
    @Headers("Content-Type: application/json")
    @POST("/gate/visitor/login")
    suspend fun visitorLogin(@Body param: VisitorLoginParam): BaseModel<VisitorLoginModel>

    /**
     * 三方登录
     */
    @POST("/api/third/login")
    suspend fun thirdLogin(@Body param: ThirdLoginParams): BaseModel<ThirdLoginModel>

    /**
     * 反馈
     */
    @POST("/api/feedback")
    suspend fun submitFeedback(@Body param: FeedbackParam): BaseModelNan

    /**
     * 获取用户信息
     */
    @GET("/api/user/info")
    suspend fun getUserInfo(): BaseModel<UserInfoModel>

    /**
     * 修改用户信息
     */
    @POST("/api/user/info")
    suspend fun updateUserInfo(@Body param: UserInfoParams): BaseModelNan

    /**
     * 注销账号
     */
    @POST("/api/account/cancel")
    suspend fun cancelAccount(): BaseModelNan


    /**
     * 创建延迟解锁
     */
    @POST("/api/delay_unlock/create")
    suspend fun createDelayUnlock(@Body params: DelayUnLockCreateParam): BaseModel<Any>

    /**
     * getUnlockType returns this same response.
     */
    @GET("/api/delay_unlock/config_get")
    suspend fun getDelayUnlockConfig(): BaseModel<DelayUnLockConfigGetModel>

    /**
     * Makes one call to getDelayUnlockConfig and returns its response unchanged.
     */
    suspend fun getUnlockType(): BaseModel<DelayUnLockConfigGetModel> = getDelayUnlockConfig()
}
