/*
 * Runs PlayerDataLoader's observables against KitServer's mock server and checks both the parsed
 * results and the paths, form fields and headers of the requests sent. Replies are queued with
 * kit.reply or kit.server.enqueue before each call, and requests are read back afterwards in the
 * order they were sent. A test's replies therefore have to be queued in the order its calls reach
 * the server. Local file work is covered too: signal file downloads with retry, decryption of an
 * ev2 file's tail, and a player log upload.
 */
package com.baijiayun.playback;

import static org.junit.Assert.*;
import static testing.MainLooper.await;

import android.app.Application;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.playback.bean.*;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.playback.util.*;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.ui.KitServer;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.io.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.*;
import okio.Buffer;

/**
 * PlayerDataLoader against a local HTTPS server that the SDK host settings point at (the test JVM
 * trusts its certificate: surefire sets javax.net.ssl.trustStore).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerDataLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private KitServer kit;
    /**
     * The loader is obtained from getInstance rather than constructed, and destroy is called on it
     * after every test.
     */
    private PlayerDataLoader loader;

    @Before
    public void setUp() throws Exception {
        kit = new KitServer(app);
        loader = PlayerDataLoader.getInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        // Puts the SDK host prefix and suffix back after each test so that calls made elsewhere do
        // not keep going to the local server.
        BJYPlayerSDK.customAPIPrefix = "www";
        BJYPlayerSDK.customEnvironmentSuffix = "vendor.example";
        loader.destroy();
        kit.close();
    }

    /**
     * Subscribes and returns as soon as one value or one error has arrived, without waiting for
     * completion.
     */
    private static <T> TestObserver<T> run(Observable<T> o) {
        TestObserver<T> t = o.test();
        await(() -> t.valueCount() + t.errorCount() > 0);
        return t;
    }

    /**
     * Throws an index error if the observable failed instead of emitting.
     */
    private static <T> T value(Observable<T> o) {
        return run(o).values().get(0);
    }

    /**
     * Takes the next request, waiting up to 5 s, and checks its path. It then URL-decodes the form
     * body and checks each expected field as a substring. The whole decoded form is the failure
     * message, so a mismatch shows what was actually sent.
     */
    private RecordedRequest request(String path, String... fields) throws Exception {
        RecordedRequest r = kit.server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(path, r.getPath());
        String form = URLDecoder.decode(r.getBody().readUtf8(), "UTF-8");
        for (String f : fields) assertTrue(form, form.contains(f));
        return r;
    }

    @Test
    public void videoAndRoomInfoSendTheirFormFields() throws Exception {
        // report_interval true comes back as 1, and the numeric watermark pos comes back as an
        // enum constant.
        kit.reply("{\"video_id\":42,\"report_interval\":true,\"video_watermark\":{\"pos\":3}}");
        VideoItem item = value(loader.getLoadVideoInfoObservable(42, "tk", "biz", true));
        assertEquals(42, item.videoId);
        assertEquals(1, item.reportInterval);
        assertEquals("RIGHT_BOTTOM", item.waterMark.pos.name());
        // Fields are checked after decoding, so the comma-and-space list of formats matches as
        // written. The request also carries a Version header and a User-Agent ending in the player
        // core version.
        RecordedRequest r = request("/vod/video/getPlayUrl", "vid=42", "client_type=android", "token=tk",
                "supports_format=ev2, ev1, flv, mp4", "use_encrypt=1", "ver=4", "access_key=biz", "supports_https=1");
        assertEquals("4.20.0", r.getHeader("Version"));
        assertTrue(r.getHeader("User-Agent").endsWith("|VideoPlayerCore:4.20.0"));
        kit.reply("{\"signal\":{\"all\":{\"url\":\"a\"}}}");
        assertEquals("a", value(loader.getLoadRoomInfoObservable("7", 3, 2, "tk", true)).signal.all.url);
        request("/appapi/playback/getPlayInfo", "class_id=7", "session_id=3", "version=2", "is_download=1", "ver=4");
    }

    @Test
    public void commentsCarryTheAuthorizationHeader() throws Exception {
        // All four replies are queued up front and handed out in arrival order: list, add, delete,
        // like. A list item's is_like of 1 reads as true.
        kit.reply("{\"total\":1,\"list\":[{\"id\":\"c1\",\"is_like\":1}]}");
        kit.reply("true");
        kit.reply("true");
        kit.reply("true");
        assertTrue(value(loader.getVideoCommentList("Bearer x", "v1", 2, 10)).comments.get(0).isLike);
        assertTrue(value(loader.postComment("Bearer x", "v1", "hello", null)));
        assertTrue(value(loader.deleteComment("Bearer x", "v1", "c1")));
        assertTrue(value(loader.likeComment("Bearer x", "v1", "c1", true)));
        // Each row pairs a path under /appapi/video/ with one field its form must hold. Every
        // request must also carry the bearer string given to the loader as its Authorization
        // header.
        String[][] want = {{"listVideoComment", "page=2"}, {"addVideoComment", "comment=hello"}, {"delVideoComment", "comment_id=c1"}, {"likeVideoComment", "is_like=1"}};
        for (String[] w : want) {
            assertEquals("Bearer x", request("/appapi/video/" + w[0], "video_unique=v1", w[1]).getHeader("Authorization"));
        }
    }

    @Test
    public void quizAlbumAndOutline() throws Exception {
        // skip 1 is read as hasSkip true.
        kit.reply("{\"total\":1,\"question_list\":[{\"id\":\"q\",\"skip\":1}]}");
        assertTrue(value(loader.getVideoQuizList("v1", "u1", "tk")).list.get(0).hasSkip);
        request("/appapi/video/getVideoQuizList", "video_unique=v1", "user_number=u1");
        VideoQuizAnswerModel answer = new VideoQuizAnswerModel();
        answer.videoId = "v1";
        answer.isRight = 1;
        // A bare JSON string reply is returned as that String.
        kit.reply("\"ok\"");
        assertEquals("ok", value(loader.saveVideoQuizAnswer(answer)));
        request("/appapi/video/saveVideoQuizStuAnswer", "video_unique=v1", "is_right=1");

        kit.reply("{\"list\":[{\"video_unique\":\"9\"}]}");
        assertEquals("9", value(loader.getObservableOfAlbumInfoVideoList("al")).get(0).videoUnique);
        request("/appapi/video/albumInfo", "album_no=al");

        // The reply has an outline only for d1, but two ids are requested, and the result holds
        // one entry per requested id, the second for d2.
        kit.reply("{\"list\":[{\"fid\":\"d1\",\"outline\":[{\"page\":0,\"text\":\"x\"}]}]}");
        List<RoomOutlineListBean.RoomOutlineData> outline = value(loader.getRoomOutline(5, "tk", "d1,d2"));
        assertEquals(2, outline.size());
        assertEquals("d2", outline.get(1).getDocId());
        request("/appapi/playback/getRoomOutline", "fids=d1,d2");
    }

    @Test
    public void signalFilesDownloadWithRetry() throws Exception {
        File dir = Files.createTempDirectory("signal").toFile();
        // Both URLs point at the mock server, which serves responses in request order. The 500
        // goes to the main file's first try, its retry gets ALL, and USER goes to the user file.
        PBRoomData.PBSignal signal = PBJsonUtils.parseString("{\"all\":{\"url\":\"" + kit.server.url("/all") + "\"},\"user\":{\"url\":\"" + kit.server.url("/user") + "\"}}", PBRoomData.PBSignal.class);
        kit.server.enqueue(new MockResponse().setResponseCode(500));
        kit.server.enqueue(new MockResponse().setBody("ALL"));
        kit.server.enqueue(new MockResponse().setBody("USER"));
        File all = loader.getDownloadSignalFileObservable(signal, dir).blockingFirst();
        // The main file is named by the MD5 hex of its URL inside dir, and the user file's path is
        // written back to signal.user.localFile.
        assertEquals(new File(dir, PBUtils.md5Hex(signal.all.url)), all);
        assertEquals("ALL", new String(Files.readAllBytes(all.toPath())));
        assertEquals("USER", new String(Files.readAllBytes(signal.user.localFile.toPath())));

        // a main file that fails all four tries fails the download, even with a good user file
        for (int i = 0; i < 4; i++) kit.server.enqueue(new MockResponse().setResponseCode(404));
        // The user reply is queued after the four failures, so it is served only once the main
        // file has given up. The failure arrives as an LPError carrying -2009.
        kit.server.enqueue(new MockResponse().setBody("USER"));
        Throwable e = loader.getDownloadSignalFileObservable(signal, dir).test().awaitDone(5, TimeUnit.SECONDS).errors().get(0);
        assertEquals(-2009, ((LPError) e).getCode());
    }

    @Test
    public void ev2TailIsDecryptedWithTheLengthKey() throws Exception {
        // 96 bytes of known data. PKCS5 adds a whole extra block to input that is already a
        // multiple of 16 bytes, so the encrypted tail is 112 bytes.
        byte[] plain = new byte[96];
        for (int i = 0; i < plain.length; i++) plain[i] = (byte) (i * 7);
        // The key is the MD5 of "1000", the number of bytes written before the tail, with its
        // bytes reversed.
        byte[] key = VideoPlayerUtils.md5WithByte("1000");
        VideoPlayerUtils.reverse(key);
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] tail = c.doFinal(plain);
        File f = File.createTempFile("video", ".ev2");
        Files.write(f.toPath(), new byte[1000]);
        Files.write(f.toPath(), tail, StandardOpenOption.APPEND);
        // Read from a local path, the loader decrypts the tail back to the 96 plain bytes and
        // reports the full length of 1112 bytes (1000 + 112).
        PBEv2FileData local = loader.getXorSourceData(f.getAbsolutePath());
        assertEquals(new String(plain, StandardCharsets.ISO_8859_1), new String(local.xorSource));
        assertEquals(1112, local.fileLength);

        // Over HTTP, the loader asks for only the last 112 bytes with a suffix Range. The 206
        // reply's Content-Range carries the total length, and the decrypted tail must equal the
        // one read locally.
        kit.server.enqueue(new MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes 1000-1111/1112").setBody(new Buffer().write(tail)));
        assertArrayEquals(local.xorSource, loader.getXorSourceData(kit.server.url("/v.ev2").toString()).xorSource);
        assertEquals("bytes=-112", kit.server.takeRequest(5, TimeUnit.SECONDS).getHeader("Range"));
    }

    @Test
    public void logUploadSendsTheFileOrFailsWithNothingToSend() throws Exception {
        // The upload target is pointed at the mock server. With no log file present, the call
        // fails with -2008 before any reply is needed.
        PlayerDataLoader.APP_DEBUG_MEDIA_LOG_SERVER = kit.server.url("/upload.php").toString();
        assertEquals(-2008, ((LPError) run(loader.uploadIjkLog(app, "p1", "u1", "v1")).errors().get(0)).getCode());

        // Once the log file exists, the upload is multipart. partner_id and type parts are sent,
        // and the file content follows a video_id line and a blank line.
        File source = new File(app.getFilesDir(), "ijk_-10000");
        Files.write(source.toPath(), "player log".getBytes());
        kit.server.enqueue(new MockResponse());
        // An empty reply body yields an empty string, and the files directory is empty afterwards,
        // so the log file is removed once it has been sent.
        assertEquals("", value(loader.uploadIjkLog(app, "p1", "u1", "v1")));
        request("/upload.php", "name=\"partner_id\"", "name=\"type\"", "ijk", "video_id:v1\n\nplayer log");
        assertEquals(0, app.getFilesDir().list().length);
    }
}
