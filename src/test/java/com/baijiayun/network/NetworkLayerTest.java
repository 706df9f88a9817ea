package com.baijiayun.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.blive.bean.ResponModel;
import com.baijiayun.blive.network.ApiService;
import com.baijiayun.blive.network.BLiveConstants;
import com.baijiayun.livecore.LiveApiService;
import com.baijiayun.network.model.LPShortResult;
import com.baijiayun.network.model.ProgressModel;
import com.baijiayun.network.request.PBSDKReportModel;
import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.videoplayer.HeaderInterceptor;
import com.google.gson.JsonElement;
import com.google.gson.stream.MalformedJsonException;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLayerTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private <T> T api(Class<T> service) {
        return new Retrofit.Builder().baseUrl(server.url("/"))
                .addCallAdapterFactory(new EmptyResponseCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(LPGsonConverterFactory.create(PBJsonUtils.gson))
                .build().create(service);
    }

    @Test
    public void liveApiRequestsThroughTheGsonConverterAndEmptyResponseAdapter() throws Exception {
        LiveApiService live = api(LiveApiService.class);
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"room\":1}}"));
        Response<LPShortResult<JsonElement>> r = live.enterRoom(Collections.singletonMap("room_id", "9")).blockingFirst();
        assertEquals("ok", r.body().message);
        assertEquals(1, r.body().data.getAsJsonObject().get("room").getAsInt());
        RecordedRequest req = server.takeRequest();
        assertEquals("POST /appapi/room/enter HTTP/1.1", req.getRequestLine());
        assertEquals("room_id=9", req.getBody().readUtf8());

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":[1,2]}"));
        assertEquals(2, live.getRewardConfig("9").blockingFirst().data.size());
        req = server.takeRequest();
        assertEquals("/appapi/reward/getRewardConfig?room_id=9", req.getPath());
        assertEquals("false", req.getHeader("Mock"));

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{}} {}"));
        Throwable e = live.getDocImage(Collections.emptyMap()).test().awaitDone(5, TimeUnit.SECONDS).errors().get(0);
        assertTrue(e instanceof MalformedJsonException);
    }

    @Test
    public void requestBodyIsUtf8JsonWithWireKeys() throws Exception {
        PBSDKReportModel model = new PBSDKReportModel(RuntimeEnvironment.getApplication());
        model.roomId = "r1";
        @SuppressWarnings("unchecked")
        retrofit2.Converter<PBSDKReportModel, RequestBody> c = (retrofit2.Converter<PBSDKReportModel, RequestBody>)
                LPGsonConverterFactory.create(PBJsonUtils.gson).requestBodyConverter(PBSDKReportModel.class, new Annotation[0], new Annotation[0], null);
        RequestBody body = c.convert(model);
        assertEquals(MediaType.get("application/json; charset=UTF-8"), body.contentType());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        JsonObject json = PBJsonUtils.toJsonObject(buffer.readUtf8());
        assertEquals(4, json.get("app_platform").getAsInt());
        assertEquals("Android", json.get("system_name").getAsString());
        assertEquals("r1", json.get("room_id").getAsString());
        assertEquals(android.os.Build.MODEL, json.get("device_model").getAsString());
        assertFalse(json.has("appPlatForm"));
    }

    @Test
    public void downloadWritesTheFileWithProgress() throws Exception {
        APIService apiService = api(APIService.class);
        byte[] data = new byte[20000];
        server.enqueue(new MockResponse().setBody(new Buffer().write(data)));
        File file = File.createTempFile("download", ".bin");
        TestObserver<ProgressModel> t = Observable.create(new DownloadObservableOnSubscribe(apiService.downloadFile(server.url("/f").toString()), file)).test();
        t.awaitDone(5, TimeUnit.SECONDS).assertComplete();
        List<ProgressModel> progress = t.values();
        assertTrue(progress.size() > 1);
        assertEquals(20000, progress.get(0).total);
        assertTrue(progress.get(progress.size() - 1).isComplete());
        assertEquals(20000, file.length());

        server.enqueue(new MockResponse().setResponseCode(404));
        Throwable e = Observable.create(new DownloadObservableOnSubscribe(apiService.downloadFile(server.url("/f").toString()), file))
                .test().awaitDone(5, TimeUnit.SECONDS).errors().get(0);
        assertEquals(HttpException.CODE_ERROR_DOWNLOAD_FILE, ((HttpException) e).getCode());
    }

    @Test
    public void bliveApiAndHosts() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"token\":\"t\"}}"));
        ResponModel<JsonObject> r = api(ApiService.class).getTokenBySign(RequestBody.create(MediaType.get("application/json"), "{\"sign\":\"s\"}")).blockingFirst();
        assertEquals("t", r.getData().get("token").getAsString());
        RecordedRequest req = server.takeRequest();
        assertEquals("/vrm/api/auth/token/blive", req.getPath());
        assertEquals("{\"sign\":\"s\"}", req.getBody().readUtf8());
        assertEquals("https://api.rtc-service.example/", BLiveConstants.getHostUrl(0));
        assertEquals("https://api-beta.rtc-service.example/", BLiveConstants.getHostUrl(1));
        assertEquals("https://api-test.rtc-service.example/", BLiveConstants.getHostUrl(7));
    }

    @Test
    public void headerInterceptorSendsVersionAndEncodedAgent() throws Exception {
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor("Pixel|包:1")).build()
                .newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor(null)).build()
                .newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        RecordedRequest req = server.takeRequest();
        assertEquals("4.20.0", req.getHeader("Version"));
        assertEquals("Pixel|%E5%8C%85:1", req.getHeader("User-Agent"));
        assertEquals("", server.takeRequest().getHeader("User-Agent"));
    }

    @Test
    public void rxUtils() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(12);
        TestObserver<Integer> clicks = RxUtils.clicks(view).test();
        view.performClick();
        clicks.assertValue(12);
        clicks.dispose();
        assertFalse(view.hasOnClickListeners());
        RxUtils.dispose(clicks);
        RxUtils.dispose(null);

        Thread[] seen = new Thread[2];
        TestObserver<Integer> io2main = Observable.fromCallable(() -> {
            seen[0] = Thread.currentThread();
            return 1;
        }).compose(RxUtils.observableIO2Main()).doOnNext(v -> seen[1] = Thread.currentThread()).test();
        for (int i = 0; i < 200 && io2main.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        io2main.assertValue(1);
        assertNotSame(Looper.getMainLooper().getThread(), seen[0]);
        assertSame(Looper.getMainLooper().getThread(), seen[1]);

        ObservableEmitter<?>[] emitter = new ObservableEmitter[1];
        TestObserver<Object> disposed = Observable.create(e -> emitter[0] = e).test();
        disposed.dispose();
        RxUtils.onError(emitter[0], new IllegalStateException());
        disposed.assertNoErrors();

        TestObserver<Integer> offMain = Observable.<Integer>fromCallable(() -> 1).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(v -> RxUtils.clicks(view)).test().awaitDone(5, TimeUnit.SECONDS);
        assertTrue(offMain.errors().get(0) instanceof IllegalStateException);
    }
}
