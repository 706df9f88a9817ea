/*
 * Gives playback code one shared gateway to the web API through a lazily built singleton whose
 * Retrofit service is created once, against a host chosen from SDK deploy settings. Most public
 * methods build a flat string parameter map and call the matching API endpoint. They unwrap the
 * response's data field and switch delivery to the main thread via RxUtils.observableIO2Main. The
 * rest handle files: downloading signal and segment files with retries, uploading a player log,
 * and reading and decrypting the trailing block of an ev2 file. Those file methods use instance
 * fields, so their calls should not overlap.
 */
package com.baijiayun.playback.dataloader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.constant.HostConfig;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.utils.FileUtils;
import com.baijiayun.network.APIService;
import com.baijiayun.network.EmptyResponseCallAdapterFactory;
import com.baijiayun.network.LPGsonConverterFactory;
import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.network.interceptor.BJYHttpLoggingInterceptor;
import com.baijiayun.network.interceptor.GlobalExceptionInterceptor;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.playback.bean.ExpressionData;
import com.baijiayun.playback.bean.PBEv2FileData;
import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.bean.mixplayback.PBMixedInfoModel;
import com.baijiayun.playback.bean.models.LPCommentDataModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.playback.util.PBUtils;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.bean.CloudVideoItem;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.bean.VideoQuizListModel;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;
import com.baijiayun.videoplayer.SignalFileEntry;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;
import com.baijiayun.videoplayer.HeaderInterceptor;

import io.reactivex.schedulers.Schedulers;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;

import okio.Source;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import io.reactivex.observers.DisposableObserver;

public class PlayerDataLoader {
    private static final String TAG = "PlayerDataLoader";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built loader
     * to another thread.
     */
    private static volatile PlayerDataLoader instance = null;

    /**
     * Size in bytes of the encrypted block at the end of an ev2 file; getXorSourceData requests or
     * reads exactly this many trailing bytes.
     */
    private static final int ENC_XOR_SOURCE_SIZE = 112;
    /**
     * Extra attempts after the first failed download, so downloadAndRetry tries at most 1 + 3 = 4
     * times.
     */
    private static final int RETRY_COUNT = 3;
    private final APIService apiService;
    /**
     * Decryption key and encrypted block, written either by the network callback or by the
     * local-file branch of getXorSourceData, then read by that same call.
     */
    private byte[] keyTemp;
    private byte[] encXorSource;
    /**
     * Total ev2 file length, taken from Content-Range or File.length() and returned inside
     * PBEv2FileData.
     */
    private long fileLength;

    /**
     * Reused by uploadIjkLog to timestamp the renamed log file, for example 14:03:27; the Date
     * instance is reset to the current time before each format.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private final Date date = new Date();

    /**
     * Monitor the range-request callback notifies on, so getXorSourceData's waiting thread can
     * resume before its 2 second timeout.
     */
    private final Object lock = new Object();

    /**
     * The context is used only when the first instance is built; later calls return that instance
     * and ignore their argument.
     */
    public static PlayerDataLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (PlayerDataLoader.class) {
                if (instance == null) {
                    instance = new PlayerDataLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * After this, the next getInstance builds a new loader, which recomputes the hosts from the
     * SDK settings current at that time.
     */
    public void destroy() {
        instance = null;
    }

    /**
     * Delegates with a null context, which gives the header interceptor an empty user-agent
     * string.
     */
    private PlayerDataLoader() {
        this(null);
    }

    private PlayerDataLoader(Context context) {
        // Must run before the Retrofit builder below, because the base URL is read from the
        // HOSTS_WEB array this call replaces.
        makeWebHosts();
        OkHttpClient.Builder builder = OkHttpClientSingleton.getInstance().newBuilder();
        // Body-level HTTP logging is added only in develop mode. It comes first, so it sits ahead
        // of the exception and header interceptors in the chain.
        if (BJYPlayerSDK.IS_DEVELOP_MODE) {
            BJYHttpLoggingInterceptor logging = new BJYHttpLoggingInterceptor();
            logging.setLevel(BJYHttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }

        builder.addInterceptor(new GlobalExceptionInterceptor());
        builder.addInterceptor(new HeaderInterceptor(context == null ? "" : PBUtils.getUAString(context)));
        OkHttpClient okHttpClient = builder.build();
        // The base URL is HOSTS_WEB indexed by the deploy type. makeWebHosts always fills three
        // entries, so the type must be 0, 1 or 2. The empty-response adapter is registered before
        // the RxJava2 adapter, so Retrofit asks it first for each return type.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HostConfig.HOSTS_WEB[BJYPlayerSDK.DEPLOY_TYPE.getType()])
                .addCallAdapterFactory(new EmptyResponseCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(LPGsonConverterFactory.create(PBJsonUtils.gson))
                .client(okHttpClient)
                .build();
        apiService = retrofit.create(APIService.class);
    }

    private static void makeWebHosts() {
        String suffix = TextUtils.isEmpty(BJYPlayerSDK.customEnvironmentSuffix) ? "vendor.example" : BJYPlayerSDK.customEnvironmentSuffix;
        if (!TextUtils.isEmpty(BJYPlayerSDK.CUSTOM_DOMAIN)) {
            if ("at".equals(BJYPlayerSDK.customEnvironmentInfix)) {
                HostConfig.HOSTS_WEB = new String[]{
                        "https://" + BJYPlayerSDK.CUSTOM_DOMAIN + "." + "test-" + BJYPlayerSDK.customEnvironmentInfix + "." + suffix,
                        "https://" + BJYPlayerSDK.CUSTOM_DOMAIN + "." + "beta-" + BJYPlayerSDK.customEnvironmentInfix + "." + suffix,
                        "https://" + BJYPlayerSDK.CUSTOM_DOMAIN + "." + BJYPlayerSDK.customEnvironmentInfix + "." + suffix,
                };
            } else {
                HostConfig.HOSTS_WEB = new String[]{
                        "https://" + BJYPlayerSDK.CUSTOM_DOMAIN + "." + BJYPlayerSDK.customEnvironmentInfix + "." + suffix,
                        "https://" + BJYPlayerSDK.CUSTOM_DOMAIN + "." + BJYPlayerSDK.customEnvironmentInfix + "." + suffix,
                        "https://" + BJYPlayerSDK.CUSTOM_DOMAIN + "." + BJYPlayerSDK.customEnvironmentInfix + "." + suffix};
            }
        } else {
            // Without a custom domain, the API prefix decides: www gets test- and beta- variants,
            // anything else is repeated three times.
            if ("www".equals(BJYPlayerSDK.customAPIPrefix)) {
                HostConfig.HOSTS_WEB = new String[]{
                        "https://" + "test-" + BJYPlayerSDK.customAPIPrefix + "." + suffix,
                        "https://" + "beta-" + BJYPlayerSDK.customAPIPrefix + "." + suffix,
                        "https://" + BJYPlayerSDK.customAPIPrefix + "." + suffix
                };
            } else {
                HostConfig.HOSTS_WEB = new String[]{
                        "https://" + BJYPlayerSDK.customAPIPrefix + "." + suffix,
                        "https://" + BJYPlayerSDK.customAPIPrefix + "." + suffix,
                        "https://" + BJYPlayerSDK.customAPIPrefix + "." + suffix
                };
            }
        }
    }

    /**
     * Public and mutable. It is passed to uploadIjkLog as a full URL, so the request goes there
     * and not to the Retrofit base host.
     */
    public static String APP_DEBUG_MEDIA_LOG_SERVER = "http://log-upload.vendor.example/upload.php";

    /**
     * Renames the player log to a timestamped file, prepends device details, and uploads it as the
     * multipart part "file". Once the server answers, it deletes the files and emits an empty
     * string. The token query value is an MD5 of a fixed string joined with the same ts value sent
     * alongside it, so both must come from one timestamp.
     */
    public Observable<String> uploadIjkLog(Context context, String partner, String id, String videoId) {
        Map<String, String> querys = new HashMap<>();
        long ts = System.currentTimeMillis();
        querys.put("ts", String.valueOf(ts));
        querys.put("token", PBUtils.md5Hex("LOG_UPLOAD_SECRET-" + ts));
        querys.put("client", "android");
        querys.put("type", "ijk");
        querys.put("partner_id", partner);
        querys.put("user_id", id);
        date.setTime(ts);
        String formatDate = simpleDateFormat.format(date);
        File fileDir = context.getFilesDir();
        File source = new File(fileDir, "ijk_-10000");
        File dest = new File(fileDir, "ijk_-10000_" + formatDate + ".txt");
        dest.deleteOnExit();
        // If the rename fails, for example because the source log does not exist, nothing is
        // uploaded and subscribers get an LPError instead.
        if (!source.renameTo(dest)) {
            LPLogger.e(TAG, "upload ijk log fail");
            return Observable.create(subscriber -> RxUtils.onError(subscriber, new LPError(-2008, "upload ijk log fail")));
        }
        LPLogger.d(TAG, "文件名：" + "ijk_-10000_" + formatDate + ".txt");

        String info = "phone_model:" + VideoPlayerUtils.getDeviceName()
                + "\nsystem_version:" + "Android " + Build.VERSION.RELEASE
                + "\nnetwork_type:" + VideoPlayerUtils.getAPNType(context)
                + "\nvideo_id:" + videoId
                + "\n\n";

        // The header text is inserted at offset 0. If inserting fails, the error is only printed
        // and the log is uploaded without the header.
        try {
            FileUtils.insert(dest.getAbsolutePath(), 0, info);
        } catch (IOException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), dest);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("file", requestBody);
        return apiService.uploadIjkLog(APP_DEBUG_MEDIA_LOG_SERVER, querys, params)
                .flatMap(lpResponse -> Observable.<String>create(subscriber -> {
                    LPLogger.d(TAG, "delete:" + source.delete() + "---" + dest.delete());
                    subscriber.onNext("");
                }))
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The answer model is flattened to a string map by the JSON utility before posting; the
     * response data string is emitted.
     */
    public Observable<String> saveVideoQuizAnswer(VideoQuizAnswerModel model) {
        Map<String, String> params = PBJsonUtils.convertRequestJsonToMap(model);
        return apiService.saveVideoQuizAnswer(params)
                .map(listLPResponse -> listLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The room id is sent as video_unique, together with the user number and token.
     */
    public Observable<VideoQuizListModel> getVideoQuizList(String roomId, String userNumber, String token) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("token", token);
        mMap.put("user_number", userNumber);
        mMap.put("video_unique", roomId);
        return apiService.getVideoQuizList(mMap)
                .map(listLPResponse -> listLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Emits only the album info list nested inside the response data; the next method does the
     * same for playback albums.
     */
    public Observable<List<AlbumInfoModel>> getObservableOfAlbumInfoVideoList(String albumId) {
        Map<String, String> mMap = new HashMap<>(1);
        mMap.put("album_no", albumId);
        return apiService.getVideoAlbumInfo(mMap)
                .map(androidAlbumInfoListLPResponse -> androidAlbumInfoListLPResponse.data.albumInfoModelList)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<List<AlbumInfoModel>> getObservableOfAlbumInfoPlaybackList(String albumId) {
        Map<String, String> mMap = new HashMap<>(1);
        mMap.put("album_no", albumId);
        return apiService.getPlaybackAlbumInfo(mMap)
                .map(androidAlbumInfoListLPResponse -> androidAlbumInfoListLPResponse.data.albumInfoModelList)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Looks up play info for one video within an album; the map is given capacity 1 but takes two
     * entries and simply grows.
     */
    public Observable<AlbumInfoModel> getObservableOfPlayInfoByAlbum(String albumNo, String vid) {
        Map<String, String> mMap = new HashMap<>(1);
        mMap.put("album_no", albumNo);
        mMap.put("vid", vid);
        return apiService.getPlayInfoByAlbum(mMap)
                .map(albumInfoModelLPResponse -> albumInfoModelLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * With useEncrypt, the server is told the client supports ev2, ev1, flv and mp4 and wants
     * encryption; otherwise only flv and mp4. access_key is sent only when non-empty. HTTPS and
     * version 4 are always requested.
     */
    public Observable<VideoItem> getLoadVideoInfoObservable(long vid, String token, String accessKey, boolean useEncrypt) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("vid", String.valueOf(vid));
        mMap.put("client_type", "android");
        mMap.put("token", token);
        if (useEncrypt) {
            mMap.put("supports_format", "ev2, ev1, flv, mp4");
            mMap.put("use_encrypt", "1");
        } else {
            mMap.put("supports_format", "flv, mp4");
            mMap.put("use_encrypt", "0");
        }
        mMap.put("ver", "4");
        if (!TextUtils.isEmpty(accessKey)) {
            mMap.put("access_key", accessKey);
        }
        mMap.put("supports_https", "1");
        return apiService.getLoadVideoInfoObservable(mMap)
                .map(videoItemLPResponse -> videoItemLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Defaults to the encrypted format list.
     */
    public Observable<VideoItem> getLoadVideoInfoObservable(long vid, String token, String accessKey) {
        return getLoadVideoInfoObservable(vid, token, accessKey, true);
    }

    public Observable<PBMixedInfoModel> getPBMixedInfoObservable(String videoId, String token) {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("id", videoId);
        mMap.put("token", token);
        return apiService.getPBMixedInfoObservable(mMap)
                .map(playbackRoomInfoModelLPResponse -> playbackRoomInfoModelLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Passes -1 as version, which the five-argument overload leaves out of the request.
     */
    public Observable<PBRoomData> getLoadRoomInfoObservable(String roomId, long sessionId, String token) {
        return getLoadRoomInfoObservable(roomId, sessionId, -1, token);
    }

    public Observable<CloudVideoItem> getCloudVideoItem(String roomId, String fid, String token) {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("fid", fid);
        mMap.put("room_id", roomId);
        mMap.put("token", token);
        return apiService.getCloudVideoItem(mMap)
                .map(playbackRoomInfoModelLPResponse -> playbackRoomInfoModelLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Defaults isDownload to false, sending is_download=0.
     */
    public Observable<PBRoomData> getLoadRoomInfoObservable(String roomId, long sessionId, int version, String token) {
        return getLoadRoomInfoObservable(roomId, sessionId, version, token, false);
    }

    /**
     * A negative sessionId or version leaves that parameter out; for example, session -1 and
     * version 2 send only version=2. use_encrypt follows the global IS_ENCRYPT flag, not a
     * parameter.
     */
    public Observable<PBRoomData> getLoadRoomInfoObservable(String roomId, long sessionId, int version, String token, boolean isDownload) {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("class_id", roomId);
        if (sessionId >= 0) {
            mMap.put("session_id", String.valueOf(sessionId));
        }
        mMap.put("token", token);
        if (version >= 0) {
            mMap.put("version", String.valueOf(version));
        }
        mMap.put("ver", "4");
        mMap.put("use_encrypt", BJYPlayerSDK.IS_ENCRYPT ? "1" : "0");
        mMap.put("client_type", "android");
        mMap.put("is_download", String.valueOf(isDownload ? 1 : 0));
        mMap.put("supports_https", "1");
        return apiService.getLoadRoomInfoObservable(mMap)
                .map(advancePlaybackRoomInfoModelLPResponse -> advancePlaybackRoomInfoModelLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<ExpressionData> getEmojiInfoObservable(String roomId) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("class_id", roomId);
        return apiService.getEmojiInfoObservable(mMap)
                .map(expressionDataLPResponse -> expressionDataLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * docIDS is a comma-separated list of document ids sent as fids; the result list is the
     * response's own list, with entries added to it.
     */
    public Observable<List<RoomOutlineListBean.RoomOutlineData>> getRoomOutline(long roomId, String token, String docIDS) {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", String.valueOf(roomId));
        map.put("token", token);
        map.put("fids", docIDS);
        return apiService.getRoomOutline(map)
                .map(roomOutlineList -> {
                    List<RoomOutlineListBean.RoomOutlineData> roomOutlineDataList = roomOutlineList.data.getRoomOutline();
                    String[] ids = docIDS.split(",");
                    // Requested documents missing from the response get an empty entry
                    for (String id : ids) {
                        // Added entries join the searched list, so a repeated id such as "a,a"
                        // with a missing adds only one entry for a.
                        boolean hasFound = false;
                        for (RoomOutlineListBean.RoomOutlineData item : roomOutlineDataList) {
                            if (TextUtils.equals(item.getDocId(), id)) {
                                hasFound = true;
                                break;
                            }
                        }
                        if (!hasFound) {
                            roomOutlineDataList.add(new RoomOutlineListBean.RoomOutlineData(id));
                        }
                    }
                    return roomOutlineDataList;
                }).compose(RxUtils.observableIO2Main());
    }

    /**
     * Picks the main signal file, assigns local paths named by the MD5 of each URL, and downloads
     * the main file and then the user file. It emits the main file's local path. Chat and virtual
     * chat files only get their paths assigned here; this method does not fetch them.
     */
    public Observable<File> getDownloadSignalFileObservable(PBRoomData.PBSignal signal, File fileDir) {
        return Observable.create(subscriber -> {
            PBRoomData.FileUrl fileUrl = signal.all;
            PBRoomData.FileUrl user = signal.user;
            PBRoomData.FileUrl command = signal.command;
            // The command file replaces the all file only when it has a URL and at least one chat
            // file exists.
            if (command != null && !TextUtils.isEmpty(command.url) && signal.chat != null && signal.chat.length > 0) {
                fileUrl = signal.command;
            }
            // Naming files by the URL hash means the same URL always maps to the same local file,
            // and a later download overwrites it.
            fileUrl.localFile = new File(fileDir, PBUtils.md5Hex(fileUrl.url));
            if (user != null) {
                user.localFile = new File(fileDir, PBUtils.md5Hex(user.url));
            }
            if (signal.chat != null) {
                for (PBRoomData.FileUrl fileUrl1 : signal.chat) {
                    fileUrl1.localFile = new File(fileDir, PBUtils.md5Hex(fileUrl1.url));
                }
            }
            if (signal.virtualChatArt != null && !TextUtils.isEmpty(signal.virtualChatArt.url)) {
                signal.virtualChatArt.localFile = new File(fileDir, PBUtils.md5Hex(signal.virtualChatArt.url));
            }
            LPError error;
            LPLogger.d(TAG, "download " + fileUrl.url);
            error = downloadAndRetry(fileUrl.url, fileUrl.localFile);
            // The user file is fetched only if the main download succeeded, so the first error is
            // the one reported.
            if (user != null && error == null) {
                LPLogger.d(TAG, "download " + user.url);
                error = downloadAndRetry(user.url, user.localFile);
            }
            if (error != null) {
                RxUtils.onError(subscriber, error);
            } else {
                subscriber.onNext(fileUrl.localFile);
            }
            LPLogger.d(TAG, "done " + fileUrl.url);
        });
    }

    /**
     * Returns null on success, otherwise the error from the last of at most four attempts; each
     * attempt rewrites the whole output file.
     */
    private LPError downloadAndRetry(String url, File localFile) {
        LPError error = download(url, localFile);
        int count = 0;
        while (error != null && count < RETRY_COUNT) {
            error = download(url, localFile);
            count++;
        }
        return error;
    }

    /**
     * An entry with an empty URL is emitted unchanged with no download; otherwise it is emitted
     * only after its file downloads, or an error is reported.
     */
    public Observable<SignalFileEntry> getDownloadFileSegmentObservable(SignalFileEntry entry) {
        return Observable.create(subscriber -> {
            if (TextUtils.isEmpty(entry.url)) {
                subscriber.onNext(entry);
                return;
            }
            LPLogger.d(TAG, "download chat.json " + entry.url);
            LPError error = downloadAndRetry(entry.url, entry.localFile);
            if (error != null) {
                LPLogger.e(TAG, "error " + error.getMessage());
                RxUtils.onError(subscriber, error);
            } else {
                LPLogger.d(TAG, "done download chat.json " + entry.url);
                subscriber.onNext(entry);
            }
        });
    }

    /**
     * Runs the request synchronously on the caller's thread and streams the body to the output
     * file. It returns null on success and an LPError wrapping any exception otherwise, including
     * a null body.
     */
    public LPError download(String url, File output) {
        Call<ResponseBody> call = apiService.downloadFile(url);
        BufferedSink sink = null;
        Source source = null;
        try {
            ResponseBody body = call.execute().body();
            sink = Okio.buffer(Okio.sink(output));
            Buffer buffer = sink.buffer();
            source = body.source();
            // Reads up to 1024 * 200 = 204800 bytes per pass into the sink's buffer;
            // emitCompleteSegments writes full segments out as it goes, which keeps memory
            // bounded.
            while (source.read(buffer, 1024 * 200) != -1) {
                sink.emitCompleteSegments();
            }
            return null;
        } catch (Exception e) {
            return new LPError(-2009, e);
        } finally {
            // Closing the sink in finally flushes the last partial segment, so the file is
            // complete only after this returns.
            PBUtils.closeQuietly(source);
            PBUtils.closeQuietly(sink);
        }
    }

    /**
     * Reads the trailing encrypted block of an ev2 file (remote or local) and decrypts it
     * with a key derived from the file length.
     */
    public @Nullable
    PBEv2FileData getXorSourceData(String url) {
        // Cleared first so a block from an earlier call is not decrypted again if this call gets
        // no data.
        encXorSource = null;
        if (url.startsWith("http")) {
            // The suffix range bytes=-112 asks the server for only the last ENC_XOR_SOURCE_SIZE
            // bytes of the file.
            apiService.getXorSourceData(url, "bytes=-" + ENC_XOR_SOURCE_SIZE)
                    .subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<Response<ResponseBody>>() {
                @Override
                public void onNext(Response<ResponseBody> value) {
                    try {
                        List<String> list = value.headers().toMultimap().get("Content-Range");
                        String tempLength = "";
                        if (list != null && !list.isEmpty()) {
                            // The total length is the text after the last slash of Content-Range;
                            // for bytes 888-999/1000, fileLength is 1000 and the key source is
                            // 888.
                            String[] temp = list.get(0).split("/");
                            if (temp.length > 1) {
                                fileLength = Long.parseLong(temp[temp.length - 1]);
                                tempLength = String.valueOf(fileLength - ENC_XOR_SOURCE_SIZE);
                            }
                        }
                        // The key is the MD5 bytes of the block's start offset in decimal,
                        // reversed in place, the same derivation as the local-file branch.
                        keyTemp = VideoPlayerUtils.md5WithByte(tempLength);
                        VideoPlayerUtils.reverse(keyTemp);
                        encXorSource = value.body().bytes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Notifies in finally, so the waiting caller resumes even when parsing or
                        // reading the body throws.
                        synchronized (lock) {
                            lock.notifyAll();
                            dispose();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            });
            // Waits at most 2s for the range request to deliver the block
            try {
                // The calling thread blocks here, so this method should not run on the main
                // thread.
                synchronized (lock) {
                    lock.wait(2000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            // For a local path, a 5000-byte file gives a key from 4888 and a read of bytes 4888 to
            // 4999.
            File file = new File(url);
            fileLength = file.length();
            keyTemp = VideoPlayerUtils.md5WithByte(String.valueOf(fileLength - ENC_XOR_SOURCE_SIZE));
            VideoPlayerUtils.reverse(keyTemp);
            encXorSource = new byte[ENC_XOR_SOURCE_SIZE];
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                raf.seek(file.length() - ENC_XOR_SOURCE_SIZE);
                raf.read(encXorSource, 0, ENC_XOR_SOURCE_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A null decryption result makes the method return null; otherwise the bytes are mapped
        // one to one to chars via ISO-8859-1 and paired with fileLength.
        byte[] result = VideoPlayerUtils.aesDecrypt(keyTemp, encXorSource);
        return result != null ? new PBEv2FileData(VideoPlayerUtils.getChars(result, StandardCharsets.ISO_8859_1), fileLength) : null;
    }


    /**
     * The token goes as a separate argument, not in the map; avatar is sent only when non-null.
     * Emits the server's boolean result.
     */
    public Observable<Boolean> postComment(String token, String videoUnique, String comment, String avatar) {
        Map<String, String> mMap = new HashMap<>(3);
        mMap.put("video_unique", videoUnique);
        mMap.put("comment", comment);
        if (avatar != null) {
            mMap.put("avatar", avatar);
        }
        return apiService.postComment(token, mMap)
                .map(booleanLPResponse -> booleanLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Requests one page of comments; page and page size are passed through as given, with no range
     * check.
     */
    public Observable<LPCommentDataModel> getVideoCommentList(String token, String videoUnique, int page, int maxPageSize) {
        Map<String, String> mMap = new HashMap<>(3);
        mMap.put("video_unique", videoUnique);
        mMap.put("page", String.valueOf(page));
        mMap.put("page_size", String.valueOf(maxPageSize));
        return apiService.getVideoCommentList(token, mMap)
                .map(LPCommentDataModelLPResponse -> LPCommentDataModelLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Deletes one comment by id within the video and emits the server's boolean result.
     */
    public Observable<Boolean> deleteComment(String token, String videoUnique, String commentId) {
        Map<String, String> mMap = new HashMap<>(2);
        mMap.put("video_unique", videoUnique);
        mMap.put("comment_id", commentId);
        return apiService.deleteComment(token, mMap)
                .map(booleanLPResponse -> booleanLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * isLike is sent as is_like 1 or 0, so one call both likes and unlikes.
     */
    public Observable<Boolean> likeComment(String token, String videoUnique, String commentId, boolean isLike) {
        Map<String, String> mMap = new HashMap<>(3);
        mMap.put("video_unique", videoUnique);
        mMap.put("comment_id", commentId);
        mMap.put("is_like", isLike ? "1" : "0");
        return apiService.likeComment(token, mMap)
                .map(booleanLPResponse -> booleanLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The video id is sent as video_unique; the response data is emitted as the key frame model.
     */
    public Observable<KeyFrameModel> getVideoKeyFrameInformation(String videoId) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("video_unique", videoId);
        return apiService.getKeyFrameModel(mMap)
                .map(keyFrameModelLPResponse -> keyFrameModelLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }
}
