/*
 * Tests the data side of playback under Robolectric: the stats reporter's query-string reports
 * against a local MockWebServer, the signal loader's choice of files for the engine, watermark
 * placement, the Room cache schema, the lenient Gson adapters, PBUtils helpers and outline
 * lookups. The tests share only the application field. Some change static state
 * (BJYPlayerSDK.enablePlaybackUserSignal, VideoDatabase.instance), and they set it back when they
 * finish. The reporter test drives one reporter through a fixed order of events, and each report
 * is checked when the server receives it.
 */
package com.baijiayun.videoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Bitmap;
import android.net.*;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.network.*;
import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.signalanalysisengine.SAEngine;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.playback.bean.roomOutline.*;
import com.baijiayun.playback.util.*;
import com.google.gson.reflect.TypeToken;
import com.baijiayun.videoplayer.bean.*;
import com.baijiayun.videoplayer.cache.VideoDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.compress.archivers.tar.*;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;

import androidx.sqlite.db.SupportSQLiteDatabase;
import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaybackDataTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes requests in arrival order, waiting up to five seconds for each, and returns the first
     * whose event query parameter matches. Requests for other events are consumed and dropped, so
     * a later call cannot see them. It fails once the server stays silent for five seconds.
     */
    private static RecordedRequest next(MockWebServer server, String event) throws InterruptedException {
        for (RecordedRequest r; (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getRequestUrl().queryParameter("event").equals(event)) return r;
        }
        throw new AssertionError("no " + event + " report");
    }

    @Test
    public void statsReporterSendsSegmentsAsQueries() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        PlaybackStatsReporter reporter = new PlaybackStatsReporter(app);
        // The reporter's service is replaced by one aimed at the mock server and built with
        // PBJsonUtils.gson, so every report reaches the server and can be read back.
        reporter.apiService = new Retrofit.Builder().baseUrl(server.url("/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(LPGsonConverterFactory.create(PBJsonUtils.gson)).build().create(APIService.class);
        // Holds the playback position in milliseconds. The lambda below reads it on each call, so
        // setting position[0] moves where the reporter thinks playback is.
        int[] position = {5000};
        IBJYVideoPlayer videoPlayer = new IBJYVideoPlayer();
        reporter.setInternalPlayer(videoPlayer, () -> position[0]);
        // The values in this item are scaled by a thousand in the reports: report_interval 1
        // appears as a tick duration of 1000, and duration 100 appears as totaltime 100000.
        VideoItem item = PBJsonUtils.parseString("{video_id:42,duration:100,report_interval:1,video_info:{partner_id:7}}", VideoItem.class);
        reporter.onVideoInit("http://cdn/v.mp4?x=1", item, VideoDefinition._720P, "cdnA", 1234);

        // Sending -99005 before anything has played logs an error whose text carries the length 0
        // and false.
        reporter.onPlayEvent(-99005, new Bundle());
        assertTrue(AliYunLogHelper.getInstance().errorLogs.contains("统计时长出错:0,false"));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is made the active network before play starts, and the later reports carry net=3
        // for it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Bundle url = new Bundle();
        // The uuid query parameter of this URL becomes the reports' uuid, and its .mp4 path gives
        // playfiletype mp4.
        url.putString("string_data", "http://cdn/v.mp4?sign=1&uuid=abc&t=2");
        reporter.onPlayEvent(-99001, url);
        // A playing-time tick brings the periodic normal report.
        videoPlayer.notifyPlayingTime(5, 100);

        RecordedRequest tick = next(server, "normal");
        assertTrue(tick.getHeader("User-Agent").endsWith("|VideoPlayerCore:4.20.0"));
        assertEquals("/gs.gif?", tick.getPath().substring(0, 8));
        assertEquals("1000", tick.getRequestUrl().queryParameter("duration"));

        // Moving to 5400 and sending -99005 closes the segment from 5000 to 5400, so the
        // ext_normal report has duration 400 (5400 - 5000).
        position[0] = 5400;
        reporter.onPlayEvent(-99005, new Bundle());
        HttpUrl pause = next(server, "ext_normal").getRequestUrl();
        String[] want = {"playbegintime=5000", "playendtime=5400", "duration=400", "resolution=720p", "net=3", "uuid=abc",
                "playfiletype=mp4", "fid=42", "partner_id=7", "totaltime=100000", "speedup=1.0"};
        // Each expected pair is split at the equals sign and checked against the query parameter
        // of that name, with the pair itself as the failure message.
        for (String w : want) assertEquals(w, w.split("=")[1], pause.queryParameter(w.split("=")[0]));

        Bundle speed = new Bundle();
        speed.putFloat("float_data", 2f);
        reporter.onPlayEvent(-99053, speed);
        // The segment that closes at a speed change was played at the old speed.
        assertEquals("1.0", next(server, "ext_normal").getRequestUrl().queryParameter("speedup"));
        // Sending the same speed again, with the position unchanged, produces no request within
        // 300 ms.
        reporter.onPlayEvent(-99053, speed);
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

        // A seek report answered while the stop report is in flight leaves the stop report running.
        CountDownLatch answerSeek = new CountDownLatch(1), answerStop = new CountDownLatch(1);
        Dispatcher unanswered = server.getDispatcher();
        // From here the server holds its responses back. The report ending at 5600 waits on
        // answerSeek and every other request waits on answerStop, so the test chooses which
        // response arrives first.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                (request.getRequestUrl().queryParameter("playendtime").equals("5600") ? answerSeek : answerStop).await();
                return new MockResponse();
            }

            @Override
            public void shutdown() {
                unanswered.shutdown();
                answerStop.countDown();
            }
        });
        position[0] = 5600;
        reporter.onPlayEvent(-99014, new Bundle());
        // reportDisposable is read right after each event, so seek and stop hold the subscriptions
        // of two separate reports.
        Disposable seek = reporter.reportDisposable;
        // The segment from 5400 to 5600 was played after the change to 2.0, so this report carries
        // speedup 2.0.
        assertEquals("2.0", next(server, "ext_normal").getRequestUrl().queryParameter("speedup"));
        position[0] = 5800;
        reporter.onPlayEvent(-99007, new Bundle());
        Disposable stop = reporter.reportDisposable;
        // Only the seek response is released. Its subscription must end up disposed, while stop,
        // whose response is still held, must not have been disposed with it.
        answerSeek.countDown();
        assertTrue(await(seek::isDisposed));
        assertFalse(stop.isDisposed());
        server.shutdown();
    }

    /**
     * Builds a signal file entry whose URL and local file both use the given name, so the
     * assertions can tell which entry the engine received.
     */
    private static PBRoomData.FileUrl file(String name) {
        PBRoomData.FileUrl f = new PBRoomData.FileUrl();
        f.url = "http://host/" + name;
        f.localFile = new File(name);
        return f;
    }

    @Test
    public void signalLoaderPicksTheFiles() {
        PBRoomData room = new PBRoomData();
        room.signal = new PBRoomData.PBSignal();
        room.signal.all = file("all");
        room.signal.command = file("command");
        room.signal.user = file("user");
        room.signal.chat = new PBRoomData.FileUrl[]{file("chat0"), file("chat1")};
        SAEngine engine = new SAEngine();
        PlaybackSignalLoader loader = new PlaybackSignalLoader(engine);
        // This is a static switch, and the test turns it off again at the end so that other tests
        // see the default.
        BJYPlayerSDK.enablePlaybackUserSignal = true;

        // loadRoomData emits the room it was given. With no partner config, the engine gets the
        // separate command and user files and both chat entries.
        assertSame(room, loader.loadRoomData(room).blockingFirst());
        assertEquals(new File("command"), engine.commandFile);
        assertEquals(new File("user"), engine.userFile);
        assertEquals("http://host/chat1", engine.chatEntries[1].url);

        room.partnerConfig = PBJsonUtils.parseString("{playback_feature_tabs:user}", PartnerConfig.class);
        // prepareSignalFiles takes no room and works on the one kept by loadRoomData, so that call
        // must come first. With the tabs set to user, the chat entries are cleared and the user
        // file stays.
        loader.prepareSignalFiles();
        assertNull(engine.chatEntries);
        assertEquals(new File("user"), engine.userFile);

        room.partnerConfig.playbackFeatureTabs = "chat";
        room.videoDownloadModel = new DownloadModel();
        room.videoDownloadModel.version = 1;
        room.videoDownloadModel.videoId = 100;
        // With the tabs set to chat and a download model present, everything comes from the single
        // all file. It becomes the command file, the user file is dropped, and one chat entry with
        // index -1 points at it.
        loader.prepareSignalFiles();
        assertEquals(new File("all"), engine.commandFile);
        assertNull(engine.userFile);
        assertEquals(1, engine.chatEntries.length);
        assertEquals(-1, engine.chatEntries[0].index);
        assertEquals(new File("all"), engine.chatEntries[0].localFile);
        BJYPlayerSDK.enablePlaybackUserSignal = false;
    }

    @Test
    public void waterMarkSitsInItsCornerOutsideTheLetterbox() {
        WaterMarkView view = new WaterMarkView(app);
        // The view is 1920x1080 and the content is 1440x1080, which leaves a 240 px bar on each
        // side (1920 - 1440 = 480, halved).
        view.setViewSize(1920, 1080);
        VideoItem.WaterMark mark = new VideoItem.WaterMark();
        mark.pos = LPConstants.LPPosition.RIGHT_BOTTOM;
        view.setWaterMark(mark);
        view.bitmap = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        view.contentWidth = 1440;
        view.contentHeight = 1080;
        view.layoutWatermark();
        assertEquals(UtilsKt.getDp(96), view.layoutParams.width);
        assertEquals(UtilsKt.getDp(40), view.layoutParams.height);
        // 300 is the 240 px side bar plus 60, so the mark sits inside the picture and not on the
        // bar.
        assertEquals(300, view.layoutParams.rightMargin);
        assertEquals(33, view.layoutParams.bottomMargin);
        assertEquals(Gravity.END | Gravity.BOTTOM, view.layoutParams.gravity);

        mark.pos = LPConstants.LPPosition.LEFT_TOP;
        // After pos changes, loadWatermarkImage is what applies the new corner.
        view.loadWatermarkImage();
        assertEquals(60, view.layoutParams.leftMargin);
        assertEquals(Gravity.START | Gravity.TOP, view.layoutParams.gravity);

        // An unknown position leaves the mark where it is.
        view.setWaterMark(PBJsonUtils.parseString("{pos:9}", VideoItem.WaterMark.class));
        view.loadWatermarkImage();
        assertEquals(Gravity.START | Gravity.TOP, view.layoutParams.gravity);
    }

    @Test
    public void videoDatabaseHasTheCacheTable() {
        // VideoDatabase is a singleton. The test closes it and clears instance at the end, so the
        // next getInstance opens a fresh one.
        VideoDatabase db = VideoDatabase.getInstance(app);
        assertTrue(db.getVideoCacheDao() instanceof VideoCacheDao_Impl);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // sqlite_master lists the table and its indexes under tbl_name. There are three rows
        // sorted by name, and the key index comes first.
        try (Cursor c = sql.query("SELECT name FROM sqlite_master WHERE tbl_name = ? ORDER BY name", new Object[]{"video_cache_table"})) {
            assertEquals(3, c.getCount());
            c.moveToFirst();
            assertEquals("index_video_cache_table_key", c.getString(0));
        }
        String insert = "INSERT INTO video_cache_table (key, timestamp, file_size) VALUES (?, ?, ?)";
        sql.execSQL(insert, new Object[]{"k1", 1L, 10L});
        try {
            // A second row with the same key breaks a unique constraint, which shows that key is
            // unique.
            sql.execSQL(insert, new Object[]{"k1", 2L, 20L});
            fail();
        } catch (SQLiteConstraintException expected) {
        }
        db.close();
        VideoDatabase.instance = null;
    }

    /**
     * Target type for the lenient adapters, with one field for each kind of coercion checked
     * below.
     */
    public static class Lenient {
        boolean flag;
        Boolean boxed;
        int count;
        Date when;
        LPConstants.VideoDefinition definition;
    }

    @Test
    public void jsonAdaptersAreLenientAndRequestMapsUseWireKeys() {
        // Each value has the wrong JSON type for its field. 1 becomes true, x becomes false, true
        // becomes 1, a count of seconds becomes a Date in milliseconds (times 1000), and the
        // string 720p becomes the matching enum.
        Lenient l = PBJsonUtils.parseString("{flag:1,boxed:x,count:true,when:1700000000,definition:\"720p\"}", Lenient.class);
        assertTrue(l.flag);
        assertFalse(l.boxed);
        assertEquals(1, l.count);
        assertEquals(1700000000000L, l.when.getTime());
        assertEquals(LPConstants.VideoDefinition._720P, l.definition);
        // When a CDN entry has enc_url, its url is replaced from it and the value old is
        // discarded.
        VideoItem item = PBJsonUtils.parseString("{play_info:{high:{cdn_list:[{url:old,enc_url:aHR0cDovL2Nkbi9h}]}}}", VideoItem.class);
        assertEquals("http://cdn/a", item.playInfo.high.cdnList[0].url);

        VideoQuizAnswerModel m = new VideoQuizAnswerModel();
        m.videoId = "v1";
        m.solution = "[\"A\"]";
        // The map uses wire names: videoId goes out as video_unique, and is_right appears as 0
        // even though it was never set.
        Map<String, String> map = PBJsonUtils.convertRequestJsonToMap(m);
        assertEquals("v1", map.get("video_unique"));
        assertEquals("[\"A\"]", map.get("solution"));
        assertEquals("0", map.get("is_right"));
    }

    @Test
    public void pbUtils() throws IOException {
        // md5Hex returns lowercase hex; this is the standard digest of abc.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", PBUtils.md5Hex("abc"));
        assertFalse(PBUtils.isDestroyed(app));
        String ua = PBUtils.getUAString(app);
        // The user agent joins brand, model, Android release, package name and the core version
        // with vertical bars.
        assertTrue(ua, ua.startsWith(Build.BRAND + "|" + Build.MODEL + "-android-" + Build.VERSION.RELEASE + "|packageName:"));
        assertTrue(ua, ua.endsWith("|VideoPlayerCore:4.20.0"));

        File dir = Files.createTempDirectory("out").toFile();
        File archive = tar("a.txt", "d/b.txt");
        // unTar returns the entry names in archive order, including those in subdirectories, and
        // creates d as needed.
        assertEquals(Arrays.asList("a.txt", "d/b.txt"), PBUtils.unTar(archive, dir.getPath()));
        // The archive is closed again (no open descriptor of this process points at it).
        File[] fds = new File("/proc/self/fd").listFiles();
        for (File fd : fds) assertFalse(archive.getCanonicalPath().equals(fd.getCanonicalPath()));
        assertEquals("d/b.txt", new String(Files.readAllBytes(new File(dir, "d/b.txt").toPath())));
        try {
            // An entry that climbs out of the target with .. must fail with IOException and must
            // write nothing beside dir.
            PBUtils.unTar(tar("../evil.txt"), dir.getPath());
            fail();
        } catch (IOException expected) {
            assertFalse(new File(dir.getParentFile(), "evil.txt").exists());
        }
    }

    /**
     * Writes a gzip-compressed tar in which each entry's content is its own name. The size is set
     * to name.length(), which equals the byte count only for ASCII names.
     */
    private static File tar(String... names) throws IOException {
        File f = File.createTempFile("tar", ".tar.gz");
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(new GzipCompressorOutputStream(new FileOutputStream(f)))) {
            for (String name : names) {
                TarArchiveEntry e = new TarArchiveEntry(name);
                e.setSize(name.length());
                out.putArchiveEntry(e);
                out.write(name.getBytes());
                out.closeArchiveEntry();
            }
        }
        return f;
    }

    @Test
    public void roomOutlineUtil() {
        List<RoomOutlineListBean.RoomOutlineData> data = PBJsonUtils.parseString(
                "{list:[{fid:d1,outline:[{page:2,text:Intro}]},{fid:d2}]}", RoomOutlineListBean.class).getRoomOutline();
        assertEquals("Intro", RoomOutlineUtil.findFromList(data, "d1", 2).getText());
        // d2 has no outline points, so page 3 falls back to generated text naming page 4; the
        // displayed page numbers are one-based.
        assertEquals("第4页", RoomOutlineUtil.findFromList(data, "d2", 3).getText());

        RoomOutlineBean board = PBJsonUtils.parseString("{doc_id:\"0\",type:1}", RoomOutlineBean.class);
        // doc_id 0 with an empty page list gives the whiteboard name.
        assertEquals("白板", RoomOutlineUtil.initRoomOutline(board, Collections.emptyList()).getDocName());
        // Both pages share the same doc and page number, and the first one is a placeholder.
        List<DocumentInfo.PageInfo> pages = PBJsonUtils.parseString("[{docId:d1,page:1,isPlaceholder:true,pageUrl:p0},{docId:d1,page:1,pageUrl:p1}]",
                new TypeToken<List<DocumentInfo.PageInfo>>() {}.getType());
        RoomOutlineBean bean = PBJsonUtils.parseString("{doc_id:d1,type:1,page:1}", RoomOutlineBean.class);
        // initRoomOutline skips the placeholder and copies the real page's URL into the bean.
        RoomOutlineUtil.initRoomOutline(bean, pages);
        assertEquals("p1", bean.getPageUrl());

        DocTimeOffset o1 = new DocTimeOffset("d1");
        o1.offsetSec = 12;
        DocTimeOffset o2 = new DocTimeOffset("d2");
        o2.offsetMs = 5000;
        List<RoomOutlineListBean.RoomOutlineData> list = new ArrayList<>(data);
        // Offsets can be given in seconds or in milliseconds. o1's 12 s becomes 12000 ms, which is
        // larger than o2's 5000, so d2 sorts first.
        RoomOutlineUtil.sortRoomOutlineList(list, Arrays.asList(o1, o2));
        assertEquals("d2", list.get(0).getDocId());
        assertEquals(12000, list.get(1).getOffsetTimeStampMs());
    }
}
