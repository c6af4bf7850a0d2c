/*
 * Declares suspend Retrofit endpoints for app-level settings: the version check, pixel event
 * posting, the chapter-tail and common config, and landing info. Each call returns its payload
 * inside BaseModel. getUnRead is the only member without an endpoint of its own.
 */
package api

import com.valvovia.canread.net.service.AppVersionCheckModel
import com.valvovia.canread.net.service.CommonConfigModel
import com.valvovia.canread.net.service.LandingInfoModel
import com.valvovia.canread.net.service.NovelMallChapterTailConfigModel
import com.valvovia.canread.net.service.PixelEventResp
import com.welbefen.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AppConfigApi {
    /**
     * 检查更新
     */
    @GET("/api/app_version/check")
    suspend fun checkAppVersion(): BaseModel<AppVersionCheckModel>

    @POST("/api/pixel/event_post")
    suspend fun postPixelEvent(@Body resp: PixelEventResp): BaseModel<LandingInfoModel>


    /**
     * Takes the same body and returns the same type as postPixelEvent, but goes under the /gate
     * path instead of /api.
     */
    @POST("/gate/pixel/event_post")
    suspend fun postGatePixelEvent(@Body resp: PixelEventResp): BaseModel<LandingInfoModel>

    @GET("/api/novel_mall/chapter_tail_config")
    suspend fun getChapterTailConfig(): BaseModel<NovelMallChapterTailConfigModel>

    @GET("/api/common/config")
    suspend fun getCommonConfig(): BaseModel<CommonConfigModel>

    /**
     * 获取落地页信息
     */
    @GET("/gate/landing_info")
    suspend fun getLandingInfo(): BaseModel<LandingInfoModel>

    /**
     * Issues the common config request and returns that response unchanged, so it changes whenever
     * getCommonConfig does.
     */
    suspend fun getUnRead(): BaseModel<CommonConfigModel> = getCommonConfig()
}
