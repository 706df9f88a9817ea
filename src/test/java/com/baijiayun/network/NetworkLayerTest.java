/*
 * Builds real Retrofit clients against a local MockWebServer, using the SDK's own call adapter and
 * Gson converter factories. The tests check the requests each service interface sends and how
 * bodies and error codes become results or exceptions. They also cover the download observable,
 * the request body converter, host lookup and the RxUtils helpers. Recorded requests are read in
 * the order the client sent them, and the server is shut down after every test.
 */
package com.baijiayun.network;

import static org.junit.Assert.*;
import static testing.MainLooper.await;

import android.app.Application;
import android.os.*;
import android.view.View;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.blive.bean.ResponModel;
import com.baijiayun.blive.network.*;
import com.baijiayun.livecore.LiveApiService;
import com.baijiayun.network.model.*;
import com.baijiayun.network.request.PBSDKReportModel;
import com.baijiayun.playback.util.PBJsonUtils;
import com.google.gson.*;
import com.google.gson.stream.MalformedJsonException;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.*;
import java.util.concurrent.TimeUnit;

import io.reactivex.*;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.*;
import okhttp3.mockwebserver.*;
import okio.Buffer;
import retrofit2.*;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLayerTest {
    /**
     * JUnit creates one instance per test method, so each test gets its own server and queued
     * responses never carry over between tests.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Retrofit asks call adapter factories in the order they were added, so
     * EmptyResponseCallAdapterFactory gets the first chance at every return type before the
     * RxJava2 adapter. The base URL ends in a slash, as Retrofit requires.
     */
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
        // The enter call posts form fields, so the single map entry becomes the body room_id=9;
        // the response's msg key lands in LPShortResult.message.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"room\":1}}"));
        Response<LPShortResult<JsonElement>> r = live.enterRoom(Collections.singletonMap("room_id", "9")).blockingFirst();
        assertEquals("ok", r.body().message);
        assertEquals(1, r.body().data.getAsJsonObject().get("room").getAsInt());
        RecordedRequest req = server.takeRequest();
        assertEquals("POST /appapi/room/enter HTTP/1.1", req.getRequestLine());
        assertEquals("room_id=9", req.getBody().readUtf8());

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":[1,2]}"));
        // getRewardConfig sends the room id as a query parameter and carries a Mock header set to
        // false.
        assertEquals(2, live.getRewardConfig("9").blockingFirst().data.size());
        req = server.takeRequest();
        assertEquals("/appapi/reward/getRewardConfig?room_id=9", req.getPath());
        assertEquals("false", req.getHeader("Mock"));

        // A body with a second JSON value after the first is rejected as malformed rather than
        // having its tail ignored.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{}} {}"));
        Throwable e = live.getDocImage(Collections.emptyMap()).test().awaitDone(5, TimeUnit.SECONDS).errors().get(0);
        assertTrue(e instanceof MalformedJsonException);
        // CODE_SUCCESS is a shared static. Setting it to 0 makes a nonzero code such as 5001
        // surface as an HttpException carrying that code and the msg text. It is set back to -1
        // straight after the call so later tests see the usual value.
        OkHttpClientSingleton.CODE_SUCCESS = 0;
        server.enqueue(new MockResponse().setBody("{\"code\":5001,\"msg\":\"no room\"}"));
        HttpException h = (HttpException) live.getDocImage(Collections.emptyMap()).test().awaitDone(5, TimeUnit.SECONDS).errors().get(0);
        OkHttpClientSingleton.CODE_SUCCESS = -1;
        assertEquals(5001, h.getCode());
        assertEquals("no room", h.getMessage());
    }

    @Test
    public void requestBodyIsUtf8JsonWithWireKeys() throws Exception {
        // Asks the factory directly for a request body converter, without Retrofit, so that the
        // report model's serialized form can be read back.
        @SuppressWarnings("unchecked")
        Converter<PBSDKReportModel, RequestBody> c = (Converter<PBSDKReportModel, RequestBody>)
                LPGsonConverterFactory.create(PBJsonUtils.gson).requestBodyConverter(PBSDKReportModel.class, new Annotation[0], new Annotation[0], null);
        RequestBody body = c.convert(new PBSDKReportModel(RuntimeEnvironment.getApplication()));
        // The body is JSON in UTF-8, and the fields come out under snake_case wire keys such as
        // app_platform and system_name.
        assertEquals(MediaType.get("application/json; charset=UTF-8"), body.contentType());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        JsonObject json = PBJsonUtils.toJsonObject(buffer.readUtf8());
        assertEquals(4, json.get("app_platform").getAsInt());
        assertEquals("Android", json.get("system_name").getAsString());
    }

    @Test
    public void downloadWritesTheFileWithProgress() throws Exception {
        APIService apiService = api(APIService.class);
        // 20000 zero bytes, enough for more than one progress emission. The first emission reports
        // the full total, the last is marked complete, and the file ends at 20000 bytes.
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

        // A 404 on the same download fails the observable with an HttpException carrying the
        // download-failure code.
        server.enqueue(new MockResponse().setResponseCode(404));
        Throwable e = Observable.create(new DownloadObservableOnSubscribe(apiService.downloadFile(server.url("/f").toString()), file))
                .test().awaitDone(5, TimeUnit.SECONDS).errors().get(0);
        assertEquals(HttpException.CODE_ERROR_DOWNLOAD_FILE, ((HttpException) e).getCode());
    }

    @Test
    public void bliveApiAndHosts() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"token\":\"t\"}}"));
        // getTokenBySign posts the given JSON body unchanged to the token path and parses data
        // into a JsonObject inside ResponModel.
        ResponModel<JsonObject> r = api(ApiService.class).getTokenBySign(RequestBody.create(MediaType.get("application/json"), "{\"sign\":\"s\"}")).blockingFirst();
        assertEquals("t", r.getData().get("token").getAsString());
        RecordedRequest req = server.takeRequest();
        assertEquals("/vrm/api/auth/token/blive", req.getPath());
        assertEquals("{\"sign\":\"s\"}", req.getBody().readUtf8());
        // getHostUrl gives a different host for each of the indexes 0, 1 and 7.
        assertEquals("https://api.rtc-service.example/", BLiveConstants.getHostUrl(0));
        assertEquals("https://api-beta.rtc-service.example/", BLiveConstants.getHostUrl(1));
        assertEquals("https://api-test.rtc-service.example/", BLiveConstants.getHostUrl(7));
    }

    @Test
    public void rxUtils() throws Exception {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(12);
        // clicks emits the view's id for each click. Disposing twice is allowed, and after dispose
        // the listener is removed, so a further click emits nothing.
        TestObserver<Integer> clicks = RxUtils.clicks(view).test();
        view.performClick();
        clicks.assertValue(12);
        RxUtils.dispose(clicks);
        RxUtils.dispose(clicks);
        view.performClick();
        clicks.assertValue(12);
        assertFalse(view.hasOnClickListeners());

        Thread[] seen = new Thread[1];
        // observableIO2Main delivers its value on the main looper's thread; await holds the test
        // until that value has been recorded.
        Observable.just(1).compose(RxUtils.observableIO2Main()).subscribe(v -> seen[0] = Thread.currentThread());
        await(() -> seen[0] != null);
        assertSame(Looper.getMainLooper().getThread(), seen[0]);

        // The emitter is captured and its observer disposed first, so RxUtils.onError on it must
        // not deliver an error to the observer.
        ObservableEmitter<?>[] emitter = new ObservableEmitter[1];
        TestObserver<Object> disposed = Observable.create(e -> emitter[0] = e).test();
        disposed.dispose();
        RxUtils.onError(emitter[0], new IllegalStateException());
        disposed.assertNoErrors();
    }
}
