/*
 * Declares the HTTP endpoints of the live-room backend as a Retrofit interface, so a Retrofit
 * instance can generate an implementation that builds and sends each request. Most methods post a
 * form-encoded map of string parameters to a path relative to the configured base URL. They mostly
 * return an RxJava Observable that sends the request when subscribed and emits the reply parsed
 * into LPShortResult, holding either a model class or a raw Gson tree. Uploads send a caller-built
 * RequestBody instead, and a few methods take a full URL at call time. The interface holds no
 * state, so each method can be called on its own.
 */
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

import io.reactivex.Observable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Every path here lacks a leading slash, so Retrofit appends it to the base URL's path, and the
 * base URL must end with a slash. The appapi and web endpoints therefore share one base address.
 */
public interface LiveApiService {
    @FormUrlEncoded
    @POST("appapi/room/getEntranceInfo")
    Observable<LPShortResult<JsonObject>> getEntranceInfo(@FieldMap Map<String, String> params);

    /**
     * Wrapping the result in Response makes the Observable emit for any HTTP status rather than
     * signalling an HttpException as an error. The caller can then inspect the status code and
     * headers before reading the body; quickEnterRoom uses the same shape.
     */
    @FormUrlEncoded
    @POST("appapi/room/enter")
    Observable<Response<LPShortResult<JsonElement>>> enterRoom(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/getImage")
    Observable<LPShortResult<JsonObject>> getDocImage(@FieldMap Map<String, String> params);

    @GET("appapi/room/getGraphicLiveList")
    Observable<LPShortResult<LPGraphicLiveDataModel>> getGraphicLiveList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/checkPhoneCodeAndroid")
    Observable<LPShortResult<JsonObject>> checkPhoneCodeAndroid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/award/saveAwardContact")
    Observable<LPShortResult<LPExpReportProgressModel>> saveAwardContact(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/downloadHomework")
    Observable<LPShortResult<LPResDownloadBackModel>> downloadHomework(@FieldMap Map<String, String> params);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    @FormUrlEncoded
    @POST("appapi/room/listLiveCard")
    Observable<LPShortResult<LPLiveCardResModel>> listLiveCard(@Field("room_id") String room_id, @Field("id") String id);

    @FormUrlEncoded
    @POST("appapi/room/getRoomBranchHallInfo")
    Observable<LPShortResult<JsonObject>> getRoomBranchHallInfo(@FieldMap Map<String, String> params);

    @GET("appapi/study_report/studyReportInfo")
    Observable<LPShortResult<JsonObject>> getStudyReportInfo(@QueryMap Map<String, String> params);

    @GET("appapi/task_state_segment/info")
    Observable<LPShortResult<JsonObject>> getTaskStateSegmentInfo(@QueryMap Map<String, String> params);

    @GET
    Observable<Void> requestUrl(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Posts the form like the other form methods, but the Void type means nothing is parsed from
     * the reply.
     */
    @FormUrlEncoded
    @POST("appapi/detection/saveDeviceInfo")
    Observable<Void> uploadDeviceInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/getRoomGoodInfo")
    Observable<LPShortResult<LPLiveProductModel>> getRoomGoodInfo(@FieldMap Map<String, String> params);

    @GET("appapi/room/getVirtualChatArtJsonFileUrl")
    Observable<LPShortResult<LPChatFileModel>> getVirtualChatArtJsonFileUrl(@Query("room_id") long room_id, @Query("token") String token);

    @FormUrlEncoded
    @POST("appapi/questionnaire/isNeedFill")
    Observable<LPShortResult<JsonObject>> isNeedFill(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/course/getExpReportTask")
    Observable<LPShortResult<LPExpReportTaskModel>> getExpReportTask(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/red_package/create")
    Observable<LPShortResult<PublishRedPacketModel>> createRedPacket(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/course/getExpReportProgress")
    Observable<LPShortResult<LPExpReportProgressModel>> getExpReportProgress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/getRoomGoodsList")
    Observable<LPShortResult<LPResSellProductModel>> getRoomGoodsList(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("web/room/getRoomEnterUrl")
    Observable<LPShortResult<JsonObject>> getRoomEnterUrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/coach/getQuestionNotAnswer")
    Observable<LPShortResult<LPStudyRoomQuestionModel>> getQuestionNotAnswer(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("web/quiz/saveQuiz")
    Observable<LPShortResult<JsonObject>> saveQuiz(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("appapi/room/getChatQuickReplyList")
    Observable<LPShortResult<JsonObject>> getChatQuickReplyList(@FieldMap Map<String, String> params);
    @GET("appapi/study_report/studyReportList")
    Observable<LPShortResult<JsonObject>> getStudyReportList(@QueryMap Map<String, String> params);
    @FormUrlEncoded
    @POST("appapi/reward/createOrder")
    Observable<LPShortResult<JsonObject>> createRewardOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/roomChatReport")
    Observable<LPShortResult<JsonObject>> reportRoomChat(@FieldMap Map<String, String> params);

    /**
     * The List type argument makes the converter read the data as an array of question models
     * rather than the single model returned by getQuestionNotAnswer.
     */
    @FormUrlEncoded
    @POST("appapi/coach/getQuestionAndAnswerList")
    Observable<LPShortResult<List<LPStudyRoomQuestionModel>>> getQuestionAndAnswerList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/charge")
    Observable<LPShortResult<LPRechargeParamsModel>> chargeReward(@FieldMap Map<String, String> params);

    @GET("appapi/reward/getRewardConfig")
    @Headers("Mock: false")
    Observable<LPShortResult<JsonArray>> getRewardConfig(@Query("room_id") String room_id);

    @GET("appapi/reward/getRoomTodayReward")
    Observable<LPShortResult<LPRewardCountResponse>> getRoomTodayReward(@Query("room_id") String room_id);

    /**
     * Same shape as requestUrl: a GET to a caller-given URL with extra query parameters and no
     * parsed body.
     */
    @GET
    Observable<Void> reportToUrl(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/getVideoDocList")
    Observable<LPShortResult<JsonObject>> getVideoDocList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/getRoomBroadcast")
    Observable<LPShortResult<JsonObject>> getRoomBroadcast(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/quiz/getQuizInfo")
    Observable<LPShortResult<LPQuizModel>> getQuizInfo(@FieldMap Map<String, String> params);

    /**
     * Sent as a GET, so all parameters travel in the URL query string rather than in a body.
     */
    @GET("appapi/study_report/createStudentReport")
    Observable<LPShortResult<JsonObject>> createStudentReport(@QueryMap Map<String, String> params);

    /**
     * With Object as the data type, no model class is declared for the payload.
     */
    @FormUrlEncoded
    @POST("appapi/doc/deleteHomework")
    Observable<LPShortResult<Object>> deleteHomework(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/getProgress")
    Observable<LPShortResult<JsonObject>> getDocProgress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/quiz/deleteQuiz")
    Observable<LPShortResult<JsonObject>> deleteQuiz(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/cloudFileListV2")
    Observable<LPShortResult<LPResCloudFileAllModel>> getCloudFileList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/quiz/getExportUrl")
    Observable<LPShortResult<LPQuizUrlModel>> getQuizExportUrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/red_package/addPackageRecord")
    Observable<LPShortResult<RobRedPacketModel>> addRedPacketRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/coach/recallQuestion")
    Observable<LPShortResult<JsonObject>> recallQuestion(@FieldMap Map<String, String> params);

    /**
     * Returns the full Response, like enterRoom, so a non-success status still reaches the caller
     * as an emitted item.
     */
    @FormUrlEncoded
    @POST("appapi/room/quickenter")
    Observable<Response<LPShortResult<JsonElement>>> quickEnterRoom(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/getPPTRemark")
    Observable<LPShortResult<LPRemarkInfoModel>> getPPTRemark(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/quiz/getQuizDetail")
    Observable<LPShortResult<LPQuizModel>> getQuizDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/send")
    Observable<LPShortResult<JsonObject>> sendReward(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/refreshDocList")
    Observable<LPShortResult<Object>> refreshDocList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/deleteVideo")
    Observable<LPShortResult<JsonObject>> deleteVideo(@FieldMap Map<String, String> params);
    /**
     * The data is read as a Boolean, so a missing or non-boolean value in the reply cannot map to
     * a model field.
     */
    @FormUrlEncoded
    @POST("appapi/room/sortRoomGoods")
    Observable<LPShortResult<Boolean>> sortRoomGoods(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/getSelfStudyTip")
    Observable<LPShortResult<JsonObject>> getSelfStudyTip(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/getPlaybackStatus")
    Observable<LPShortResult<LPPlaybackProcessStatusModel>> getPlaybackStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/video/getWarmingUpVideoList")
    Observable<LPShortResult<LPWarmingUpVideoModel>> getWarmingUpVideoList(@FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST("web/quiz/listQuiz")
    Observable<LPShortResult<LPQuizListModel>> listQuiz(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/checkRecordStatus")
    Observable<LPShortResult<LPCheckRecordStatusModel>> checkRecordStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/getPayStatus")
    Observable<LPShortResult<JsonObject>> getPayStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/getUserAccount")
    Observable<LPShortResult<JsonObject>> getUserAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/red_package/getPackageRankList")
    Observable<LPShortResult<JsonObject>> getRedPacketRankList(@FieldMap Map<String, String> params);

    @POST
    Observable<LPShortResult<Object>> uploadToUrl(@Url String uploadfilePath, @Body RequestBody file);

    /**
     * 上传文档
     */
    @POST("appapi/doc/upload")
    Observable<LPShortResult<LPUploadDocModel>> uploadDoc(@Body RequestBody body);
    /**
     * 上传临时图片
     */
    @POST("appapi/doc/uploadTemporaryImage")
    Observable<LPShortResult<LPUploadDocModel>> uploadTemporaryImage(@Body RequestBody uploadDocModelBody);

    /**
     * Nothing in this method sets a content type, so the caller's RequestBody decides how the file
     * is encoded.
     */
    @POST("web/quiz/importExcel")
    Observable<LPShortResult<JsonObject>> importQuizExcel(@Body RequestBody body);

    /**
     * The data is read as a plain String rather than a model or JSON tree.
     */
    @POST("appapi/detection/upload")
    Observable<LPShortResult<String>> uploadDetection(@Body RequestBody recordBody);

    /**
     * Uses a form map, unlike uploadCloudFile below, which needs a raw body.
     */
    @FormUrlEncoded
    @POST("appapi/doc/deleteCloudFile")
    Observable<LPShortResult<Object>> deleteCloudFile(@FieldMap Map<String, String> params);

    /**
     * Returns the stored file as a single LPCloudFileModel; getCloudFileList reads listings into a
     * different model type.
     */
    @POST("appapi/doc/uploadCloudFile")
    Observable<LPShortResult<LPCloudFileModel>> uploadCloudFile(@Body RequestBody body);

    /**
     * Sends a caller-built body and reads the reply as an LPUploadHomeworkModel.
     */
    @POST("appapi/doc/uploadHomework")
    Observable<LPShortResult<LPUploadHomeworkModel>> uploadHomework(@Body RequestBody body);
    /**
     * 上传聊天文件
     */
    @POST("appapi/doc/uploadChatFile")
    Observable<LPShortResult<LPUploadDocModel>> uploadChatFile(@Body RequestBody chatFileBody);

    /**
     * Unlike the other coach endpoints, which post form maps, this one sends a caller-built
     * RequestBody. The caller therefore chooses the encoding and content type of the question.
     */
    @POST("appapi/coach/storeQuestion")
    Observable<LPShortResult<JsonObject>> storeQuestion(@Body RequestBody question);
}
