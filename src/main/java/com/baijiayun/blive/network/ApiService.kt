/*
 * Declares Retrofit POST endpoints that send a prebuilt RequestBody unchanged. Each one returns an
 * Observable of a ResponModel that wraps an untyped Gson JsonObject.
 */
package com.baijiayun.blive.network

import com.baijiayun.blive.bean.ResponModel
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody
import com.google.gson.JsonObject
import io.reactivex.Observable

interface ApiService {

    // 生成rtc token
    @POST("vrm/api/auth/token/blive")
    fun getTokenBySign(@Body body: RequestBody): Observable<ResponModel<JsonObject>>

    // 获取用户日志上传凭证
    @POST("collection/blive/reports")
    fun getBLiveReportRes(@Body body: RequestBody): Observable<ResponModel<JsonObject>>

}
