package com.baijiayun.livecore;

import com.baijiayun.livecore.models.LPChatFileModel;
import com.baijiayun.livecore.models.LPCheckRecordStatusModel;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel;
import com.baijiayun.livecore.models.LPQuizListModel;
import com.baijiayun.livecore.models.LPQuizModel;
import com.baijiayun.livecore.models.LPQuizUrlModel;
import com.baijiayun.livecore.models.LPStudyRoomQuestionModel;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.LPWarmingUpVideoModel;
import com.baijiayun.livecore.models.PublishRedPacketModel;
import com.baijiayun.livecore.models.RobRedPacketModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.livecore.models.file.cloudfile.LPResCloudFileAllModel;
import com.baijiayun.livecore.models.file.homework.LPResDownloadBackModel;
import com.baijiayun.livecore.models.file.homework.LPUploadHomeworkModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;
import com.baijiayun.livecore.models.httpresponse.LPLiveCardResModel;
import com.baijiayun.livecore.models.livereward.LPRechargeParamsModel;
import com.baijiayun.livecore.models.livereward.LPRewardCountResponse;
import com.baijiayun.livecore.models.roomresponse.LPExpReportProgressModel;
import com.baijiayun.livecore.models.roomresponse.LPExpReportTaskModel;
import com.baijiayun.livecore.models.roomresponse.LPRemarkInfoModel;
import com.baijiayun.livecore.models.roomresponse.LPResSellProductModel;
import com.baijiayun.network.model.LPShortResult;

import retrofit2.Call;
import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import yw.b0_2;

public interface LiveApiService {
    @FormUrlEncoded
    @POST("appapi/room/getEntranceInfo")
    b0_2<LPShortResult<vo.n_2>> getEntranceInfo(@FieldMap Map<String, String> params);

    /**
     * The result is wrapped in Response so the HTTP status and headers stay readable along with
     * the parsed body. Keep the wrapper if callers depend on either of them.
     */
    @FormUrlEncoded
    @POST("appapi/room/enter")
    b0_2<Response<LPShortResult<vo.l_2>>> enterRoom(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/getImage")
    b0_2<LPShortResult<vo.n_2>> getDocImage(@FieldMap Map<String, String> params);

    @GET("appapi/room/getGraphicLiveList")
    b0_2<LPShortResult<LPGraphicLiveDataModel>> getGraphicLiveList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/checkPhoneCodeAndroid")
    b0_2<LPShortResult<vo.n_2>> checkPhoneCodeAndroid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/award/saveAwardContact")
    b0_2<LPShortResult<LPExpReportProgressModel>> saveAwardContact(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/downloadHomework")
    b0_2<LPShortResult<LPResDownloadBackModel>> downloadHomework(@FieldMap Map<String, String> params);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    @FormUrlEncoded
    @POST("appapi/room/listLiveCard")
    b0_2<LPShortResult<LPLiveCardResModel>> listLiveCard(@Field("room_id") String room_id, @Field("id") String id);

    @FormUrlEncoded
    @POST("appapi/room/getRoomBranchHallInfo")
    b0_2<LPShortResult<vo.n_2>> getRoomBranchHallInfo(@FieldMap Map<String, String> params);

    @GET("appapi/study_report/studyReportInfo")
    b0_2<LPShortResult<vo.n_2>> getStudyReportInfo(@QueryMap Map<String, String> params);

    @GET("appapi/task_state_segment/info")
    b0_2<LPShortResult<vo.n_2>> getTaskStateSegmentInfo(@QueryMap Map<String, String> params);

    @GET
    b0_2<Void> requestUrl(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/detection/saveDeviceInfo")
    b0_2<Void> uploadDeviceInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/getRoomGoodInfo")
    b0_2<LPShortResult<LPLiveProductModel>> getRoomGoodInfo(@FieldMap Map<String, String> params);

    /**
     * The long room_id is written into the query string as its decimal text, for example 1024
     * becomes room_id=1024.
     */
    @GET("appapi/room/getVirtualChatArtJsonFileUrl")
    b0_2<LPShortResult<LPChatFileModel>> getVirtualChatArtJsonFileUrl(@Query("room_id") long room_id, @Query("token") String token);

    @FormUrlEncoded
    @POST("appapi/questionnaire/isNeedFill")
    b0_2<LPShortResult<vo.n_2>> isNeedFill(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/course/getExpReportTask")
    b0_2<LPShortResult<LPExpReportTaskModel>> getExpReportTask(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/red_package/create")
    b0_2<LPShortResult<PublishRedPacketModel>> createRedPacket(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/course/getExpReportProgress")
    b0_2<LPShortResult<LPExpReportProgressModel>> getExpReportProgress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/getRoomGoodsList")
    b0_2<LPShortResult<LPResSellProductModel>> getRoomGoodsList(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("web/room/getRoomEnterUrl")
    b0_2<LPShortResult<vo.n_2>> getRoomEnterUrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/coach/getQuestionNotAnswer")
    b0_2<LPShortResult<LPStudyRoomQuestionModel>> getQuestionNotAnswer(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("web/quiz/saveQuiz")
    b0_2<LPShortResult<vo.n_2>> saveQuiz(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("appapi/room/getChatQuickReplyList")
    b0_2<LPShortResult<vo.n_2>> getChatQuickReplyList(@FieldMap Map<String, String> params);
    @GET("appapi/study_report/studyReportList")
    b0_2<LPShortResult<vo.n_2>> getStudyReportList(@QueryMap Map<String, String> params);
    @FormUrlEncoded
    @POST("appapi/reward/createOrder")
    b0_2<LPShortResult<vo.n_2>> createRewardOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/roomChatReport")
    b0_2<LPShortResult<vo.n_2>> reportRoomChat(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/coach/getQuestionAndAnswerList")
    b0_2<LPShortResult<List<LPStudyRoomQuestionModel>>> getQuestionAndAnswerList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/charge")
    b0_2<LPShortResult<LPRechargeParamsModel>> chargeReward(@FieldMap Map<String, String> params);

    /**
     * This literal header goes out on this request only, and each call sends it.
     */
    @GET("appapi/reward/getRewardConfig")
    @Headers("Mock: false")
    b0_2<LPShortResult<vo.i_2>> getRewardConfig(@Query("room_id") String room_id);

    @GET("appapi/reward/getRoomTodayReward")
    b0_2<LPShortResult<LPRewardCountResponse>> getRoomTodayReward(@Query("room_id") String room_id);

    /**
     * The Void result means the response body is thrown away. Only success or failure reaches the
     * caller.
     */
    @GET
    b0_2<Void> reportToUrl(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/getVideoDocList")
    b0_2<LPShortResult<vo.n_2>> getVideoDocList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/getRoomBroadcast")
    b0_2<LPShortResult<vo.n_2>> getRoomBroadcast(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/quiz/getQuizInfo")
    b0_2<LPShortResult<LPQuizModel>> getQuizInfo(@FieldMap Map<String, String> params);

    @GET("appapi/study_report/createStudentReport")
    b0_2<LPShortResult<vo.n_2>> createStudentReport(@QueryMap Map<String, String> params);

    /**
     * The payload is typed as Object, so only the LPShortResult envelope is read with any shape.
     * The data part is left untyped.
     */
    @FormUrlEncoded
    @POST("appapi/doc/deleteHomework")
    b0_2<LPShortResult<Object>> deleteHomework(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/getProgress")
    b0_2<LPShortResult<vo.n_2>> getDocProgress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/quiz/deleteQuiz")
    b0_2<LPShortResult<vo.n_2>> deleteQuiz(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/cloudFileListV2")
    b0_2<LPShortResult<LPResCloudFileAllModel>> getCloudFileList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/quiz/getExportUrl")
    b0_2<LPShortResult<LPQuizUrlModel>> getQuizExportUrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/red_package/addPackageRecord")
    b0_2<LPShortResult<RobRedPacketModel>> addRedPacketRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/coach/recallQuestion")
    b0_2<LPShortResult<vo.n_2>> recallQuestion(@FieldMap Map<String, String> params);

    /**
     * This returns the same Response-wrapped shape as enterRoom, so both entry paths can share one
     * result handler.
     */
    @FormUrlEncoded
    @POST("appapi/room/quickenter")
    b0_2<Response<LPShortResult<vo.l_2>>> quickEnterRoom(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/getPPTRemark")
    b0_2<LPShortResult<LPRemarkInfoModel>> getPPTRemark(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/quiz/getQuizDetail")
    b0_2<LPShortResult<LPQuizModel>> getQuizDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/send")
    b0_2<LPShortResult<vo.n_2>> sendReward(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/refreshDocList")
    b0_2<LPShortResult<Object>> refreshDocList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/deleteVideo")
    b0_2<LPShortResult<vo.n_2>> deleteVideo(@FieldMap Map<String, String> params);
    /**
     * The result is Boolean, so the data field has to parse as a JSON boolean.
     */
    @FormUrlEncoded
    @POST("appapi/room/sortRoomGoods")
    b0_2<LPShortResult<Boolean>> sortRoomGoods(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/getSelfStudyTip")
    b0_2<LPShortResult<vo.n_2>> getSelfStudyTip(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/getPlaybackStatus")
    b0_2<LPShortResult<LPPlaybackProcessStatusModel>> getPlaybackStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/video/getWarmingUpVideoList")
    b0_2<LPShortResult<LPWarmingUpVideoModel>> getWarmingUpVideoList(@FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST("web/quiz/listQuiz")
    b0_2<LPShortResult<LPQuizListModel>> listQuiz(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/checkRecordStatus")
    b0_2<LPShortResult<LPCheckRecordStatusModel>> checkRecordStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/getPayStatus")
    b0_2<LPShortResult<vo.n_2>> getPayStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/getUserAccount")
    b0_2<LPShortResult<vo.n_2>> getUserAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/red_package/getPackageRankList")
    b0_2<LPShortResult<vo.n_2>> getRedPacketRankList(@FieldMap Map<String, String> params);

    /**
     * The full target comes from uploadfilePath, so the base URL plays no part when that path is
     * absolute. The request body is sent as given, and its content type is whatever the
     * RequestBody carries.
     */
    @POST
    b0_2<LPShortResult<Object>> uploadToUrl(@Url String uploadfilePath, @Body RequestBody file);

    /**
     * 上传文档
     */
    @POST("appapi/doc/upload")
    b0_2<LPShortResult<LPUploadDocModel>> uploadDoc(@Body RequestBody body);
    /**
     * 上传临时图片
     */
    @POST("appapi/doc/uploadTemporaryImage")
    b0_2<LPShortResult<LPUploadDocModel>> uploadTemporaryImage(@Body RequestBody uploadDocModelBody);

    @POST("web/quiz/importExcel")
    b0_2<LPShortResult<vo.n_2>> importQuizExcel(@Body RequestBody body);

    @POST("appapi/detection/upload")
    b0_2<LPShortResult<String>> uploadDetection(@Body RequestBody recordBody);

    @FormUrlEncoded
    @POST("appapi/doc/deleteCloudFile")
    b0_2<LPShortResult<Object>> deleteCloudFile(@FieldMap Map<String, String> params);

    @POST("appapi/doc/uploadCloudFile")
    b0_2<LPShortResult<LPCloudFileModel>> uploadCloudFile(@Body RequestBody body);

    @POST("appapi/doc/uploadHomework")
    b0_2<LPShortResult<LPUploadHomeworkModel>> uploadHomework(@Body RequestBody body);
    /**
     * 上传聊天文件
     */
    @POST("appapi/doc/uploadChatFile")
    b0_2<LPShortResult<LPUploadDocModel>> uploadChatFile(@Body RequestBody chatFileBody);

    @POST("appapi/coach/storeQuestion")
    b0_2<LPShortResult<vo.n_2>> storeQuestion(@Body RequestBody question);
}
