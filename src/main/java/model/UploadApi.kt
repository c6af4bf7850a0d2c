/*
 * Posts a raw RequestBody to a full URL supplied on each call and returns an untyped ApiResult.
 */
package model

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface UploadApi {

    @POST
    suspend fun upload(@Url url: String, @Body param: RequestBody): ApiResult<*>
}
