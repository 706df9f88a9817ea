/*
 * Reports playback-time statistics for video-on-demand to a click-statistics server built with
 * Retrofit. setInternalPlayer hooks a playing-time listener, and that listener starts a repeating
 * timer whenever none is running. Each timer tick sends a "normal" event. Pause, stop, seek,
 * completion, error, CDN change, definition change, speed change and release each send an
 * "ext_normal" event and stop the timer, so the next playing-time callback restarts it. All events
 * share the fields playBeginTime and playEndTime. Each send moves the begin time up to the end
 * time, so consecutive segments join end to start. onVideoInit must run first, because sends are
 * dropped while videoItem is null.
 */
package com.baijiayun.videoplayer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.livebase.utils.net.NetUtils;
import com.baijiayun.network.APIService;
import com.baijiayun.network.EmptyResponseCallAdapterFactory;
import com.baijiayun.network.LPGsonConverterFactory;
import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.network.interceptor.BJYHttpLoggingInterceptor;
import com.baijiayun.network.request.PayloadModel;
import com.baijiayun.network.statistics.PlayerStatisticsReporter;
import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.playback.util.PBUtils;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.player.IPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class PlaybackStatsReporter implements PlayerStatisticsReporter {
    public Context context;
    public float speed = 1.0f;
    public long playBeginTime; //片段上报起始时间
    public long playEndTime; //片段上报结束时间
    public int definitionType;//清晰度类型
    public long fileSize;
    public int netType;//网络状态
    public String cdnName;
    public String uuid;
    public String fileType = "";
    public int reportIntervalSeconds = 2 * 60;//统计间隔，单位秒
    public VideoItem videoItem;
    /**
     * A null or disposed value means no timer is running; onPlayingTimeChange starts one in that
     * case.
     */
    public Disposable intervalDisposable;
    public Disposable reportDisposable;
    public IPlayer player;
    /**
     * -1 means no group; otherwise the group is sent as "user_group=<n>" in bjydata.
     */
    public int userGroup = -1;
    public String userName;
    public String userIdentity;
    public APIService apiService;


    public PlaybackStatsReporter(Context context) {
        this.context = context;
        // The client is a new builder from the shared OkHttp instance, so the logging interceptor
        // added in develop mode does not reach other users of that instance.
        OkHttpClient.Builder builder = OkHttpClientSingleton.getInstance().newBuilder();
        if (BJYPlayerSDK.IS_DEVELOP_MODE) {
            BJYHttpLoggingInterceptor loggingInterceptor = new BJYHttpLoggingInterceptor();
            loggingInterceptor.setLevel(BJYHttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        // The base URL is read from the SDK's static settings once, here, so later changes to
        // those settings do not affect this reporter.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(getStatisticsBaseUrl())
                .addCallAdapterFactory(new EmptyResponseCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(LPGsonConverterFactory.create(PBJsonUtils.gson))
                .client(builder.build());

        apiService = retrofitBuilder.build().create(APIService.class);
    }

    @Override
    public void needReportSeek() {

    }

    @Override
    public void setInternalPlayer(IBJYVideoPlayer videoPlayer, IPlayer internalPlayer) {
        this.player = internalPlayer;
        // The listener fires as playback time advances; this is how the timer gets restarted after
        // a segment is closed.
        videoPlayer.addOnPlayingTimeChangeListener((currentPosition, totalPosition) -> onPlayingTimeChange(currentPosition, totalPosition));
    }

    @Override
    public void setUserInfo(String userName, String userIdentity) {
        this.userName = userName;
        this.userIdentity = userIdentity;
    }

    @Override
    public void setUserGroup(int userGroup) {
        this.userGroup = userGroup;
    }

    @Override
    public void onVideoInit(String videoUrl, VideoItem videoItem, VideoDefinition definition, String cdnName, long fileSize) {
        this.videoItem = videoItem;
        // A non-positive reportInterval leaves the previous value, which starts at 120 seconds.
        setReportInterval(videoItem.reportInterval);
        definitionType = definition.getType();
        this.cdnName = cdnName;
        this.fileSize = fileSize;
        // The device UUID is the default; a later -99001 event carrying a uuid parameter in its
        // URL replaces it.
        uuid = VideoPlayerUtils.getUUID(context);
        setFileTypeFromUrl(videoUrl);
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        switch (event) {
            case -99005:
                LPLogger.v("PlayerStatisticsReporter", "ON_PAUSE ext_normal");
                // Each case that reports here closes the segment that ends at the player's current
                // position and stops the timer.
                reportCurrentSegment();
                break;
            case -99007:
                LPLogger.v("PlayerStatisticsReporter", "ON_STOP ext_normal");
                reportCurrentSegment();
                break;
            case -99016:
                LPLogger.v("PlayerStatisticsReporter", "ON_PLAY_COMPLETE ext_normal");
                reportCurrentSegment();
                // Completion then zeroes both positions, so the next playback counts from 0 and
                // not from the old end point.
                playEndTime = 0;
                playBeginTime = 0;
                break;
            case -99014:
                LPLogger.v("PlayerStatisticsReporter", "ON_SEEK_TO ext_normal");
                reportCurrentSegment();
                break;
            case -99053:
                // playback speed changed
                onSpeedChanged(bundle.getFloat("float_data"));
                break;
            case -99001:
                // playing url, may carry a uuid parameter
                parseUuid(bundle.getString("string_data"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStatusChange(PlayerStatus playerStatus) {
        if (playerStatus == PlayerStatus.STATE_ERROR) {
            reportCurrentSegment();
        }
    }

    @Override
    public void onCDNChange(String cdnUrl, String newCDNName) {
        // The file type and CDN name are updated before the report, so the closing segment is sent
        // with the new values.
        setFileTypeFromUrl(cdnUrl);
        cdnName = newCDNName;
        reportCurrentSegment();
    }

    @Override
    public void onVideoDefinitionChange(int definitionType, long fileSize) {
        // As with CDN changes, the closing segment carries the new definition and size.
        this.definitionType = definitionType;
        this.fileSize = fileSize;
        LPLogger.v("PlayerStatisticsReporter", "onVideoDefinitionChange");
        reportCurrentSegment();
    }

    @Override
    public void release() {
        LPLogger.v("PlayerStatisticsReporter", "release 补个上报");
        reportCurrentSegment();
    }

    public void onSpeedChanged(float newSpeed) {
        // A tolerance comparison means repeated reports of the same speed send nothing. Speed is
        // assigned after reporting, so the closing segment carries the speed it was played at.
        if (Math.abs(speed - newSpeed) > 1e-8f) {
            LPLogger.v("PlayerStatisticsReporter", "ON_SPEED_CHANGE ext_normal");
            reportCurrentSegment();
            speed = newSpeed;
        }
    }

    private void onPlayingTimeChange(int currentPosition, int totalPosition) {
        if (intervalDisposable == null || intervalDisposable.isDisposed()) {
            startReportInterval();
        }
    }

    public final void startReportInterval() {
        netType = NetUtils.getNetworkType(context);
        // The timer period shrinks as speed grows, so each tick covers about the same stretch of
        // video. For example, 120 s at speed 1.5 gives 120000 / 1.5 = 80000 ms.
        long intervalMS = (long) (reportIntervalSeconds * 1000L / speed);
        LPLogger.v("PlayerStatisticsReporter", "startReportInterval period=" + intervalMS);
        // Any older timer is disposed first, so at most one periodic reporter runs at a time.
        // netType is refreshed only here, so reports sent before the first start see netType 0 and
        // are dropped.
        RxUtils.dispose(intervalDisposable);
        intervalDisposable =
                Observable.interval(intervalMS, intervalMS, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .subscribe(tick -> onIntervalTick(tick));
    }

    public void setReportInterval(int seconds) {
        if (seconds <= 0) return;
        reportIntervalSeconds = seconds;
    }

    private void onIntervalTick(Long tick) throws Exception {
        // This runs on an io-scheduler thread and reads the player position from there.
        playEndTime = player.getCurrentPosition();
        reportEvent("normal", playBeginTime, playEndTime);
    }

    public final void reportCurrentSegment() {
        playEndTime = player.getCurrentPosition();
        // An end at or before the begin point is logged, but the segment is still reported.
        if (playEndTime <= playBeginTime) {
            AliYunLogHelper.getInstance().addErrorLog("playEndTime less than playStartTime, ignore it. playBeginTime=" + playBeginTime + ", playEndTime=" + playEndTime);
        }
        reportEvent("ext_normal", playBeginTime, playEndTime);
        // Stopping the timer here leaves intervalDisposable disposed, which lets
        // onPlayingTimeChange start a new timer with the current speed and network type.
        RxUtils.dispose(intervalDisposable);
    }

    public final void parseUuid(String cdnUrl) {
        // Only an occurrence of "uuid=" after index 0 is used, and the last occurrence wins; its
        // value ends at the next parameter. Otherwise the current uuid is kept.
        if (TextUtils.isEmpty(cdnUrl)) return;
        int startIndex = cdnUrl.lastIndexOf("uuid=");
        if (startIndex > 0) {
            startIndex += "uuid=".length();
            try {
                int endIndex = cdnUrl.indexOf('&', startIndex);
                uuid = endIndex < 0 ? cdnUrl.substring(startIndex) : cdnUrl.substring(startIndex, endIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void reportEvent(String event, final long playStartTime, final long playEndTime) {
        PayloadModel payloadModel = new PayloadModel();
        payloadModel.uuId = uuid;
        payloadModel.type = "video_vod";
        payloadModel.event = event;
        payloadModel.playBeginTime = playStartTime;
        payloadModel.playEndTime = playEndTime;
        // The duration is capped at one report interval. For example, with 120 s, begin 0 and end
        // 150000 give min(150000, 120000) = 120000.
        payloadModel.duration = Math.min(playEndTime - playStartTime, reportIntervalSeconds * 1000L);
        payloadModel.cdn = cdnName;
        payloadModel.netType = getNetTypeCode(netType);
        payloadModel.resolution = getResolutionName(definitionType);
        payloadModel.fileType = fileType;
        payloadModel.fileSize = fileSize;
        payloadModel.contentType = 0;
        payloadModel.videoRate = speed;
        sendStatistics(payloadModel);

    }

    public final String getStatisticsBaseUrl() {
        String baseUrl;
        if ("www".equals(BJYPlayerSDK.customAPIPrefix)) {
            // The "www" prefix maps to click.<suffix> in product deployments and to
            // test-click.<suffix> in others.
            if (BJYPlayerSDK.DEPLOY_TYPE == LPConstants.LPDeployType.Product) {
                baseUrl = "https://click.".concat(BJYPlayerSDK.customEnvironmentSuffix);
            } else {
                baseUrl = "https://test-click.".concat(BJYPlayerSDK.customEnvironmentSuffix);
            }
        } else if (BJYPlayerSDK.customAPIPrefix.endsWith("www")) {
            baseUrl = "https://".concat(BJYPlayerSDK.customAPIPrefix.substring(0, BJYPlayerSDK.customAPIPrefix.lastIndexOf("www")))
                    .concat("click.").concat(BJYPlayerSDK.customEnvironmentSuffix);
        } else {
            baseUrl = "https://click.".concat(BJYPlayerSDK.customEnvironmentSuffix);
        }
        return baseUrl;
    }

    public final void sendStatistics(final PayloadModel payloadModel) {
        // Events are dropped, with only an error log, until onVideoInit has set videoItem and the
        // network type read by startReportInterval is at least 2.
        if (videoItem == null || netType < 2) {
            AliYunLogHelper.getInstance().addErrorLog("统计时长出错:" + netType + "," + (videoItem == null));
            return;
        }
        payloadModel.clientType = 3;
        payloadModel.partnerId = videoItem.videoInfo.partnerId;
        payloadModel.totalTime = videoItem.duration * 1000L;
        payloadModel.videoId = videoItem.videoId;
        payloadModel.guId = videoItem.guid;
        payloadModel.version = "4.20.0";
        payloadModel.userName = userName;
        payloadModel.userIdentity = userIdentity;
        if (userGroup != -1) {
            payloadModel.bjydata = "user_group=" + userGroup;
        }
        LPLogger.v("PlayerStatisticsReporter", "Event:" + PBJsonUtils.toString(payloadModel));
        // The next segment starts where this one ended. This uses the field, which the callers
        // set, and not the playEndTime parameter.
        playBeginTime = playEndTime;
        Map<String, String> playbackReportParams = PBJsonUtils.convertRequestJsonToMap(payloadModel);
        // The user-agent string is rebuilt and encoded on every send, and reportDisposable is
        // overwritten by each new request.
        reportDisposable = apiService.requestToStatisticsServer(VideoPlayerUtils.encodeHeadInfo(PBUtils.getUAString(context)), playbackReportParams)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> onReportResponse(response), error -> onReportError(error));
    }


    public final int getNetTypeCode(int netType) {
        switch (netType) {
            // Wi-Fi and 3G both map to 3, and any unknown type maps to 0.
            case NetUtils.NETWORK_WIFI:
                return 3;
            case NetUtils.NETWORK_2G:
                return 2;
            case NetUtils.NETWORK_3G:
                return 3;
            case NetUtils.NETWORK_4G:
                return 4;
            case NetUtils.NETWORK_5G:
                return 5;
            default:
                return 0;
        }
    }

    private void onReportResponse(ResponseBody response) throws Exception {
        // A finished request needs no release, and the field may already hold a newer request in
        // flight, so it is left alone.
    }

    private void onReportError(Throwable error) throws Exception {
        AliYunLogHelper.getInstance().addErrorLog("统计上报出错:" + error.getMessage());
    }


    public final void setFileTypeFromUrl(String url) {
        if (url == null) return;
        // The type is the extension of the path's last segment; the query is not searched.
        int queryIndex = url.indexOf('?') < 0 ? url.length() : url.indexOf('?');
        int startIndex = url.lastIndexOf('.', queryIndex);
        if (startIndex > url.lastIndexOf('/', queryIndex)) {
            startIndex++;
            int endIndex = url.substring(startIndex).indexOf("?");
            if (endIndex > 0) {
                fileType = url.substring(startIndex, startIndex + endIndex);
            } else {
                fileType = url.substring(startIndex);
            }
        }
    }

    /**
     * Levels 0 to 4 have names, and every other level, negative ones included, is reported as
     * "audio".
     */
    public final String getResolutionName(int level) {
        switch (level) {
            case 0:
                return "std";
            case 1:
                return "high";
            case 2:
                return "super";
            case 3:
                return "720p";
            case 4:
                return "1080p";
            default:
                return "audio";
        }
    }

}
