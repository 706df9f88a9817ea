package com.baijiayun.blive.network

import com.baijiayun.blive.bean.ResponModel
import i50.Body
import i50.POST
import r10.RequestBody
import vo.n_2
import yw.Observable

/**
 * Both calls POST a prebuilt request body and return the reply wrapped in ResponModel.
 */
interface ApiService {

    // 生成rtc token
    @POST("vrm/api/auth/token/blive")
    fun getTokenBySign(@Body body: RequestBody): Observable<ResponModel<n_2>>

    // 获取用户日志上传凭证
    @POST("collection/blive/reports")
    fun getBLiveReportRes(@Body body: RequestBody): Observable<ResponModel<n_2>>

}
