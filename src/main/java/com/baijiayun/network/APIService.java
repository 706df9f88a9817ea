/*
 * Declares the playback, video-on-demand, comment, quiz, download and logging HTTP endpoints as a
 * Retrofit interface, so callers get ready request objects from a Retrofit instance instead of
 * building requests by hand. Most methods are form-encoded POSTs whose fields come from a
 * caller-built map and whose body decodes into LPShortResult; when LPGsonResponseBodyConverter
 * decodes it, a non-success errNo surfaces as an HttpException on the Observable. Paths without a
 * leading slash resolve against the Retrofit base URL, while @Url parameters replace it with a
 * full address given per call.
 */
package com.baijiayun.network;

import com.baijiayun.network.model.LPShortResult;
import com.baijiayun.playback.bean.ExpressionData;
import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.bean.mixplayback.PBMixedInfoModel;
import com.baijiayun.playback.bean.models.LPCommentDataModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.videoplayer.bean.AlbumInfoListModel;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.bean.CloudVideoItem;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.bean.VideoQuizListModel;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;

import retrofit2.Call;
import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

/**
 * Observable return types need an RxJava 2 call adapter registered on the Retrofit instance; the
 * Call return types need none.
 */
public interface APIService {

    /**
     * Fetches a byte range of an arbitrary URL; for example, a Range value of "bytes=0-1023" asks
     * for the first 1024 bytes. Returning Response rather than only the body keeps the status code
     * and headers, such as 206 and Content-Range, visible to the caller.
     */
    @GET
    Observable<Response<ResponseBody>> getXorSourceData(@Url String url,
                                                        @Header("Range") String range);


    @POST("appapi/playback/getExpressionInfo")
    @FormUrlEncoded
    Observable<LPShortResult<ExpressionData>> getEmojiInfoObservable(@FieldMap Map<String, String> params);

    /**
     * Like the other form posts here, the result is wrapped in LPShortResult, whose errNo and
     * message carry the server status.
     */
    @POST("appapi/playback/getPlayInfo")
    @FormUrlEncoded
    Observable<LPShortResult<PBRoomData>> getLoadRoomInfoObservable(@FieldMap Map<String, String> params);

    /**
     * This path has no appapi prefix, so it resolves to a different route under the same base URL.
     */
    @POST("vod/video/getPlayUrl")
    @FormUrlEncoded
    Observable<LPShortResult<VideoItem>> getLoadVideoInfoObservable(@FieldMap Map<String, String> params);

    @POST("appapi/playback/getRoomOutline")
    @FormUrlEncoded
    Observable<LPShortResult<RoomOutlineListBean>> getRoomOutline(@FieldMap Map<String, String> params);

    @POST("appapi/playback/getVideoPlayInfo")
    @FormUrlEncoded
    Observable<LPShortResult<CloudVideoItem>> getCloudVideoItem(@FieldMap Map<String, String> params);

    //获取试题信息
    @POST("appapi/video/getVideoQuizList")
    @FormUrlEncoded
    Observable<LPShortResult<VideoQuizListModel>> getVideoQuizList(@FieldMap Map<String, String> params);

    //提交试题答案
    @POST("appapi/video/saveVideoQuizStuAnswer")
    @FormUrlEncoded
    Observable<LPShortResult<String>> saveVideoQuizAnswer(@FieldMap Map<String, String> params);

    @POST("appapi/video/listVideoKeyFrame")
    @FormUrlEncoded
    Observable<LPShortResult<KeyFrameModel>> getKeyFrameModel(@FieldMap Map<String, String> params);

    //专辑回放接口
    @FormUrlEncoded
    @POST("appapi/playback/albumInfo")
    Observable<LPShortResult<AlbumInfoListModel>> getPlaybackAlbumInfo(@FieldMap Map<String, String> params);

    //视频点播专辑
    @FormUrlEncoded
    @POST("appapi/video/albumInfo")
    Observable<LPShortResult<AlbumInfoListModel>> getVideoAlbumInfo(@FieldMap Map<String, String> params);

    //视频点播根据专辑获取播放信息
    @FormUrlEncoded
    @POST("appapi/video/playInfoByAlbum")
    Observable<LPShortResult<AlbumInfoModel>> getPlayInfoByAlbum(@FieldMap Map<String, String> params);

    //音视频回放拉取互动数据接口
    @FormUrlEncoded
    @POST("appapi/video/listVideoComment")
    Observable<LPShortResult<LPCommentDataModel>> getVideoCommentList(@Header("Authorization") String jwtToken,@FieldMap Map<String, String> params);

    //音视频回放发表评论
    @FormUrlEncoded
    @POST("appapi/video/addVideoComment")
    Observable<LPShortResult<Boolean>> postComment(@Header("Authorization") String jwtToken,@FieldMap Map<String, String> params);

    //音视频回放删除评论
    @FormUrlEncoded
    @POST("appapi/video/delVideoComment")
    Observable<LPShortResult<Boolean>> deleteComment(@Header("Authorization") String jwtToken,@FieldMap Map<String, String> params);

    //音视频点赞
    @FormUrlEncoded
    @POST("appapi/video/likeVideoComment")
    Observable<LPShortResult<Boolean>> likeComment(@Header("Authorization") String jwtToken,@FieldMap Map<String, String> params);

    //混合回放接口
    @FormUrlEncoded
    @POST("appapi/mixed_playback/getInfo")
    Observable<LPShortResult<PBMixedInfoModel>> getPBMixedInfoObservable(@FieldMap Map<String, String> params);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fullUrl);

    /**
     * Same download, but every entry of the map is added as a request header.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fullUrl, @HeaderMap Map<String, String> headers);

    /**
     * Sends a multipart POST: the first map supplies plain string parts, and the second supplies
     * RequestBody parts keyed by part name.
     */
    @POST
    @Multipart
    Observable<ResponseBody> uploadIjkLog(@Url String url, @PartMap Map<String, String> data, @PartMap Map<String, RequestBody> requestFileMap);

    /**
     * 请求阿里云日志服务器
     */
    @Headers({"x-log-apiversion: 0.6.0", "Content-Type: application/json"})
    @POST
    Observable<ResponseBody> requestToAliYunLogServer(@Url String url,@Header("x-log-bodyrawsize") String bodyRawSize, @Body RequestBody requestBody);

    //请求大班的统计服务器
    @GET("/gs.gif")
    Observable<ResponseBody> requestToStatisticsServer(@Header("User-Agent") String userAgent, @QueryMap Map<String, String> queryMap);

    //上报SDK版本
    @GET
    Observable<ResponseBody> reportSDKVersion(@Url String url, @QueryMap Map<String, String> queryMap);
}
