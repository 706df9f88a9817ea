package com.baijiayun.playback;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Build;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.playback.util.PBUtils;
import com.baijiayun.playback.util.RoomOutlineUtil;
import com.baijiayun.videoplayer.DocTimeOffset;
import com.baijiayun.videoplayer.DocumentInfo;
import com.baijiayun.videoplayer.bean.VideoItem;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaybackUtilsTest {

    public static class Lenient {
        boolean flag;
        Boolean boxed;
        int count;
        Date when;
        LPConstants.VideoDefinition definition;
    }

    @Test
    public void jsonAdaptersAreLenient() {
        Lenient l = PBJsonUtils.parseString("{\"flag\":1,\"boxed\":\"x\",\"count\":true,\"when\":1700000000,\"definition\":\"720p\"}", Lenient.class);
        assertTrue(l.flag);
        assertFalse(l.boxed);
        assertEquals(1, l.count);
        assertEquals(1700000000000L, l.when.getTime());
        assertEquals(LPConstants.VideoDefinition._720P, l.definition);
        assertEquals("1700000000", PBJsonUtils.toJsonObject(l).get("when").getAsString());

        VideoItem item = PBJsonUtils.parseString("{\"play_info\":{\"high\":{\"cdn_list\":[{\"url\":\"old\",\"enc_url\":\"aHR0cDovL2Nkbi9h\"}]}}}", VideoItem.class);
        assertEquals("http://cdn/a", item.playInfo.high.cdnList[0].url);
    }

    @Test
    public void requestMapUsesWireKeysAndPlainStrings() {
        VideoQuizAnswerModel m = new VideoQuizAnswerModel();
        m.videoId = "v1";
        m.solution = "[\"A\"]";
        m.isRight = 0;
        Map<String, String> map = PBJsonUtils.convertRequestJsonToMap(m);
        assertEquals("v1", map.get("video_unique"));
        assertEquals("[\"A\"]", map.get("solution"));
        assertEquals("0", map.get("is_right"));
        assertFalse(map.containsKey("videoId"));
    }

    @Test
    public void md5AndUserAgent() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", PBUtils.md5Hex("abc"));
        String ua = PBUtils.getUAString(RuntimeEnvironment.getApplication());
        assertTrue(ua, ua.startsWith(Build.BRAND + "|" + Build.MODEL + "-android-" + Build.VERSION.RELEASE + "|packageName:"));
        assertTrue(ua, ua.endsWith("|VideoPlayerCore:4.20.0"));
    }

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
    public void unTarExtractsAndRefusesEntriesOutsideTheTarget() throws IOException {
        File dir = Files.createTempDirectory("out").toFile();
        assertEquals(Arrays.asList("a.txt", "d/b.txt"), PBUtils.unTar(tar("a.txt", "d/b.txt"), dir.getPath()));
        assertEquals("d/b.txt", new String(Files.readAllBytes(new File(dir, "d/b.txt").toPath())));
        try {
            PBUtils.unTar(tar("../evil.txt"), dir.getPath());
            fail();
        } catch (IOException expected) {
            assertFalse(new File(dir.getParentFile(), "evil.txt").exists());
        }
    }

    @Test
    public void roomOutlineUtil() {
        List<RoomOutlineListBean.RoomOutlineData> data = PBJsonUtils.parseString(
                "{\"list\":[{\"fid\":\"d1\",\"outline\":[{\"page\":2,\"text\":\"Intro\"}]},{\"fid\":\"d2\"}]}", RoomOutlineListBean.class).getRoomOutline();
        assertEquals("Intro", RoomOutlineUtil.findFromList(data, "d1", 2).getText());
        assertEquals("第4页", RoomOutlineUtil.findFromList(data, "d2", 3).getText());

        RoomOutlineBean board = PBJsonUtils.parseString("{\"doc_id\":\"0\",\"type\":1}", RoomOutlineBean.class);
        assertEquals("白板", RoomOutlineUtil.initRoomOutline(board, Collections.emptyList()).getDocName());
        DocumentInfo.PageInfo placeholder = page("d1", 1, true, "p0");
        DocumentInfo.PageInfo real = page("d1", 1, false, "p1");
        RoomOutlineBean bean = PBJsonUtils.parseString("{\"doc_id\":\"d1\",\"type\":1,\"page\":1}", RoomOutlineBean.class);
        RoomOutlineUtil.initRoomOutline(bean, Arrays.asList(placeholder, real));
        assertEquals("p1", bean.getPageUrl());
        assertEquals("doc", bean.getDocName());

        DocTimeOffset o1 = new DocTimeOffset("d1");
        o1.offsetSec = 12;
        DocTimeOffset o2 = new DocTimeOffset("d2");
        o2.offsetMs = 5000;
        List<RoomOutlineListBean.RoomOutlineData> list = new ArrayList<>(data);
        RoomOutlineUtil.sortRoomOutlineList(list, Arrays.asList(o1, o2));
        assertEquals("d2", list.get(0).getDocId());
        assertEquals(12000, list.get(1).getOffsetTimeStampMs());
    }

    private static DocumentInfo.PageInfo page(String docId, int page, boolean placeholder, String url) {
        DocumentInfo.PageInfo p = new DocumentInfo.PageInfo();
        p.docId = docId;
        p.docName = "doc";
        p.page = page;
        p.isPlaceholder = placeholder;
        p.pageUrl = url;
        return p;
    }
}
