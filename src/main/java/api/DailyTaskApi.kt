/*
 * Declares suspend Retrofit endpoints for task read reports, the daily check-in, effective-read
 * and recommend-read reports, the check-in popup decision and the task list. The three wrappers at
 * the end add no logic. Two of them return the task list, and the third builds a
 * DailyTaskReadRecReportParam.
 */
package api

import com.valvovia.canread.net.service.DailyCheckInModel
import com.valvovia.canread.net.service.DailyCheckInPopModel
import com.valvovia.canread.net.service.DailyTaskReadRecReportModel
import com.valvovia.canread.net.service.DailyTaskReadRecReportParam
import com.valvovia.canread.net.service.TaskListModel
import com.valvovia.canread.net.service.TaskReadReportPram
import com.valvovia.canread.net.service.taskReadModel
import com.valvovia.common.BaseModelNan
import com.welbefen.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DailyTaskApi {

    /**
     * 上报阅读记录
     */
    @POST("/api/task/read_report")
    suspend fun reportTaskRead(@Body params: TaskReadReportPram): BaseModel<taskReadModel>

    /**
     * 每日签到
     */
    @POST("/api/daily/checkin")
    suspend fun dailyCheckIn(@Query("remind") remind: Int?): BaseModel<DailyCheckInModel>

    /**
     * book_id travels in the query string of this POST; no body is sent.
     */
    @POST("/api/book/effect_read")
    suspend fun reportEffectRead(@Query("book_id") bookId: Long): BaseModelNan

    /**
     * 书籍粗看上报
     */
    @POST("/api/daily_task/read_recommend_report")
    suspend fun reportReadRecommend(@Body param: DailyTaskReadRecReportParam): BaseModel<DailyTaskReadRecReportModel>

    /**
     * 判断是否要弹出签到
     */
    @GET("/api/daily/checkin/pop")
    suspend fun getDailyCheckInPop(): BaseModel<DailyCheckInPopModel>

    @GET("/api/task/list")
    suspend fun getTaskList(): BaseModel<TaskListModel>

    /**
     * Issues the same task-list request as getTaskList. requestTaskBonus below is identical.
     */
    suspend fun getDailyBonus(): BaseModel<TaskListModel> = getTaskList()

    suspend fun requestTaskBonus(): BaseModel<TaskListModel> = getTaskList()

    /**
     * Packs bookId, chapterId and taskBegin, in that order, into DailyTaskReadRecReportParam and
     * posts them through reportReadRecommend.
     */
    suspend fun reportReadChapter(bookId: Long, chapterId: Long, taskBegin: Int): BaseModel<DailyTaskReadRecReportModel> =
        reportReadRecommend(DailyTaskReadRecReportParam(bookId, chapterId, taskBegin))
}
