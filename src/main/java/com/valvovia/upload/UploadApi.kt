/*
 * Declares a Retrofit POST whose relative path is filled in per call and sends a raw body with
 * product and sufix query values.
 */
package com.valvovia.upload

import com.welbefen.network.BaseModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UploadApi {
    @POST("{url}")
    suspend fun uploadFile(
        @Path("url") url: String,
        @Body requestBody: RequestBody,
        @Query("product") product: String = "",
        @Query("sufix") sufix: String = "",
    ): BaseModel<String>
}
