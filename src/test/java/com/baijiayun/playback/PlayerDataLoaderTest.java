package com.baijiayun.playback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.network.HttpException;
import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.playback.bean.PBEv2FileData;
import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.playback.util.PBUtils;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * PlayerDataLoader against a local HTTPS server that the SDK host settings point at (the test JVM
 * trusts its certificate: surefire sets javax.net.ssl.trustStore).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerDataLoaderTest {
    private static final String KEYSTORE = "src/test/resources/tls/localhost.p12";
    private final MockWebServer server = new MockWebServer();
    private PlayerDataLoader loader;
    private Application app;

    @Before
    public void setUp() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server.useHttps(ssl.getSocketFactory(), false);
        server.start();
        BJYPlayerSDK.CUSTOM_DOMAIN = "";
        BJYPlayerSDK.customAPIPrefix = "127.0.0";
        BJYPlayerSDK.customEnvironmentSuffix = "1:" + server.getPort();
        app = RuntimeEnvironment.getApplication();
        PlayerDataLoader.getInstance(app).destroy();
        loader = PlayerDataLoader.getInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        OkHttpClientSingleton.CODE_SUCCESS = -1;
        server.shutdown();
    }

    private void reply(String data) {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":" + data + "}"));
    }

    private static <T> TestObserver<T> run(Observable<T> o) throws InterruptedException {
        TestObserver<T> t = o.test();
        for (int i = 0; i < 500 && t.valueCount() == 0 && t.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return t;
    }

    private static String form(RecordedRequest r) throws Exception {
        return URLDecoder.decode(r.getBody().readUtf8(), "UTF-8");
    }

    @Test
    public void videoAndRoomInfoSendTheirFormFields() throws Exception {
        reply("{\"video_id\":42,\"report_interval\":true,\"video_watermark\":{\"url\":\"w.png\",\"pos\":3}}");
        VideoItem item = run(loader.getLoadVideoInfoObservable(42, "tk", "biz", true)).values().get(0);
        assertEquals(42, item.videoId);
        assertEquals(1, item.reportInterval);
        assertEquals("RIGHT_BOTTOM", item.waterMark.pos.name());
        RecordedRequest r = server.takeRequest();
        assertEquals("/vod/video/getPlayUrl", r.getPath());
        assertEquals("4.20.0", r.getHeader("Version"));
        assertTrue(r.getHeader("User-Agent").endsWith("|VideoPlayerCore:4.20.0"));
        String body = form(r);
        for (String f : new String[]{"vid=42", "client_type=android", "token=tk", "supports_format=ev2, ev1, flv, mp4", "use_encrypt=1", "ver=4", "access_key=biz", "supports_https=1"}) {
            assertTrue(body, body.contains(f));
        }
        reply("{\"signal\":{\"all\":{\"url\":\"a\"}}}");
        PBRoomData room = run(loader.getLoadRoomInfoObservable("7", 3, 2, "tk", true)).values().get(0);
        assertEquals("a", room.signal.all.url);
        r = server.takeRequest();
        assertEquals("/appapi/playback/getPlayInfo", r.getPath());
        body = form(r);
        for (String f : new String[]{"class_id=7", "session_id=3", "version=2", "is_download=1", "ver=4"}) {
            assertTrue(body, body.contains(f));
        }
    }

    @Test
    public void commentsCarryTheAuthorizationHeader() throws Exception {
        reply("{\"total\":1,\"list\":[{\"id\":\"c1\",\"comment\":\"hi\",\"is_like\":1}]}");
        assertTrue(run(loader.getVideoCommentList("Bearer x", "v1", 2, 10)).values().get(0).comments.get(0).isLike);
        reply("true");
        reply("true");
        reply("true");
        assertTrue(run(loader.postComment("Bearer x", "v1", "hello", null)).values().get(0));
        assertTrue(run(loader.deleteComment("Bearer x", "v1", "c1")).values().get(0));
        assertTrue(run(loader.likeComment("Bearer x", "v1", "c1", true)).values().get(0));
        String[][] want = {{"listVideoComment", "page=2"}, {"addVideoComment", "comment=hello"}, {"delVideoComment", "comment_id=c1"}, {"likeVideoComment", "is_like=1"}};
        for (String[] w : want) {
            RecordedRequest r = server.takeRequest();
            assertEquals("/appapi/video/" + w[0], r.getPath());
            assertEquals("Bearer x", r.getHeader("Authorization"));
            assertTrue(form(r).contains(w[1]));
        }
    }

    @Test
    public void quizAlbumAndOutline() throws Exception {
        reply("{\"total\":1,\"question_list\":[{\"id\":\"q\",\"skip\":1}]}");
        assertTrue(run(loader.getVideoQuizList("v1", "u1", "tk")).values().get(0).list.get(0).hasSkip);
        assertTrue(form(server.takeRequest()).contains("video_unique=v1"));
        VideoQuizAnswerModel answer = new VideoQuizAnswerModel();
        answer.videoId = "v1";
        answer.isRight = 1;
        answer.questionId = "q";
        reply("\"ok\"");
        assertEquals("ok", run(loader.saveVideoQuizAnswer(answer)).values().get(0));
        RecordedRequest r = server.takeRequest();
        assertEquals("/appapi/video/saveVideoQuizStuAnswer", r.getPath());
        String body = form(r);
        assertTrue(body, body.contains("video_unique=v1") && body.contains("is_right=1") && body.contains("question_id=q"));

        reply("{\"list\":[{\"name\":\"a\",\"video_unique\":\"9\"}]}");
        assertEquals("9", run(loader.getObservableOfAlbumInfoVideoList("al")).values().get(0).get(0).videoUnique);
        assertEquals("/appapi/video/albumInfo", server.takeRequest().getPath());
        reply("{\"video_id\":\"9\",\"player_token\":\"pt\"}");
        assertEquals("pt", run(loader.getObservableOfPlayInfoByAlbum("al", "9")).values().get(0).playerToken);
        assertTrue(form(server.takeRequest()).contains("vid=9"));

        reply("{\"list\":[{\"fid\":\"d1\",\"outline\":[{\"page\":0,\"text\":\"x\"}]}]}");
        List<RoomOutlineListBean.RoomOutlineData> outline = run(loader.getRoomOutline(5, "tk", "d1,d2")).values().get(0);
        assertEquals(2, outline.size());
        assertEquals("d2", outline.get(1).getDocId());
        assertNull(outline.get(1).getRoomOutlineList());
    }

    @Test
    public void resultErrorBecomesHttpException() throws Exception {
        OkHttpClientSingleton.CODE_SUCCESS = 0;
        server.enqueue(new MockResponse().setBody("{\"code\":5001,\"msg\":\"no video\",\"data\":null}"));
        Throwable e = run(loader.getLoadVideoInfoObservable(1, "tk", null)).errors().get(0);
        assertEquals(5001, ((HttpException) e).getCode());
        assertEquals("no video", e.getMessage());
    }

    @Test
    public void signalFilesDownloadWithRetry() throws Exception {
        File dir = Files.createTempDirectory("signal").toFile();
        PBRoomData.PBSignal signal = new PBRoomData.PBSignal();
        signal.all = new PBRoomData.FileUrl();
        signal.all.url = server.url("/all.json").toString();
        signal.user = new PBRoomData.FileUrl();
        signal.user.url = server.url("/user.json").toString();
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("ALL"));
        server.enqueue(new MockResponse().setBody("USER"));
        File all = loader.getDownloadSignalFileObservable(signal, dir).blockingFirst();
        assertEquals(new File(dir, PBUtils.md5Hex(signal.all.url)), all);
        assertEquals("ALL", new String(Files.readAllBytes(all.toPath())));
        assertEquals("USER", new String(Files.readAllBytes(signal.user.localFile.toPath())));
        assertEquals(3, server.getRequestCount());

        // a main file that fails all four tries fails the whole download, even with a good user file
        for (int i = 0; i < 4; i++) server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("USER"));
        Throwable e = loader.getDownloadSignalFileObservable(signal, dir).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        assertEquals(-2009, ((LPError) e).getCode());
    }

    @Test
    public void ev2TailIsDecryptedWithTheLengthKey() throws Exception {
        byte[] plain = new byte[96];
        for (int i = 0; i < plain.length; i++) plain[i] = (byte) (i * 7);
        byte[] key = VideoPlayerUtils.md5WithByte("1000");
        VideoPlayerUtils.reverse(key);
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] tail = c.doFinal(plain);
        assertEquals(112, tail.length);
        File f = File.createTempFile("video", ".ev2");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[1000]);
            out.write(tail);
        }
        PBEv2FileData local = loader.getXorSourceData(f.getAbsolutePath());
        assertEquals(new String(plain, StandardCharsets.ISO_8859_1), new String(local.xorSource));
        assertEquals(1112, local.fileLength);

        server.enqueue(new MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes 1000-1111/1112").setBody(new Buffer().write(tail)));
        PBEv2FileData remote = loader.getXorSourceData(server.url("/v.ev2").toString());
        assertEquals("bytes=-112", server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS).getHeader("Range"));
        assertArrayEquals(local.xorSource, remote.xorSource);
    }

    @Test
    public void logUploadSendsTheFileOrFailsWithNothingToSend() throws Exception {
        PlayerDataLoader.APP_DEBUG_MEDIA_LOG_SERVER = server.url("/upload.php").toString();
        Throwable e = run(loader.uploadIjkLog(app, "p1", "u1", "v1")).errors().get(0);
        assertEquals(-2008, ((LPError) e).getCode());

        File source = new File(app.getFilesDir(), "ijk_-10000");
        Files.write(source.toPath(), "player log".getBytes());
        server.enqueue(new MockResponse().setBody("ok"));
        assertEquals("", run(loader.uploadIjkLog(app, "p1", "u1", "v1")).values().get(0));
        RecordedRequest r = server.takeRequest();
        assertEquals("/upload.php", r.getPath());
        String body = r.getBody().readUtf8();
        assertTrue(body.contains("name=\"partner_id\"") && body.contains("name=\"type\"") && body.contains("ijk"));
        assertTrue(body, body.contains("video_id:v1\n\nplayer log"));
        assertFalse(source.exists());
        assertEquals(0, app.getFilesDir().list().length);
    }
}
