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

import f50.Call;
import f50.Response;

import i50.Body;
import i50.FieldMap;
import i50.FormUrlEncoded;
import i50.GET;
import i50.Header;
import i50.HeaderMap;
import i50.Headers;
import i50.Multipart;
import i50.PartMap;
import i50.POST;
import i50.QueryMap;
import i50.Streaming;
import i50.Url;

import java.util.Map;

import r10.RequestBody;
import r10.ResponseBody;

import yw.Observable;

public interface APIService {

    /**
     * Fetches part of a resource from a caller-supplied full URL and Range header value. The raw
     * Response is kept so status and headers stay available to the caller.
     */
    @GET
    Observable<Response<ResponseBody>> getXorSourceData(@Url String url,
                                                        @Header("Range") String range);


    @POST("appapi/playback/getExpressionInfo")
    @FormUrlEncoded
    Observable<LPShortResult<ExpressionData>> getEmojiInfoObservable(@FieldMap Map<String, String> params);

    @POST("appapi/playback/getPlayInfo")
    @FormUrlEncoded
    Observable<LPShortResult<PBRoomData>> getLoadRoomInfoObservable(@FieldMap Map<String, String> params);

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
     * Same download with extra request headers; Retrofit rejects a null header map.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fullUrl, @HeaderMap Map<String, String> headers);

    /**
     * Multipart upload: the entries of both maps are sent as separate parts named by their keys.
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
