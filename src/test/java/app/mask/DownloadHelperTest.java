/*
 * Checks how DownloadHelper turns file, video and course-file beans into DownloadItem objects. The
 * items are read back from ShadowDownloadManager's enqueued list rather than from a real
 * downloader. setUp resets the shadow and grants storage permission, so downloads start unless a
 * test denies it. Video and course-file calls are followed by idling the main looper, so their
 * queued work runs before the asserts.
 */
package app.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.dranevia.bean.BjyTokenData;
import com.dranevia.bean.BjyVideoInfoBean;
import com.dranevia.bean.VideoCourseFileInfoBean;
import com.dranevia.bean.file.DownloadExtraInfo;
import com.dranevia.bean.file.IFileInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import downloader.ShadowDatabaseManager;
import downloader.ShadowDownloadManager;

import realmbean.DownloadItem;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowDownloadManager.class, ShadowDatabaseManager.class, ShadowDatabaseManager.ShadowRealm.class,
        ShadowDatabaseManager.ShadowBaseRealm.class}, instrumentedPackages = {"downloader", "io.realm"})
public class DownloadHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        ShadowDownloadManager.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // Which fields the token JSON carries decides which kind of task is made.
    private static BjyTokenData token(String json) {
        return JsonUtil.getInstance().fromJson(json, BjyTokenData.class);
    }

    // Uses a fixed bean (course 9, chapter 3, video 778, valid time 99) with the given course
    // type, then runs downloadVideo with the given token.
    private void downloadVideo(String tokenJson, int courseType) {
        BjyVideoInfoBean info = JsonUtil.getInstance().fromJson("{\"BJYCourseID\":9,\"BJYChapterId\":3,\"BJYDownloadVideoId\":\"778\","
                + "\"BJYCourseTitle\":\"课程\",\"BJYCoursePeriodTitle\":\"第一节\",\"BJYFileClassify\":\"BjyVideoCourseFile\","
                + "\"BJYCourseValiabeTime\":99,\"BJYCourseType\":" + courseType + "}", BjyVideoInfoBean.class);
        DownloadHelper.downloadVideo(activity, token(tokenJson), info);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fileDownloadStartsWhenGrantedAndToastsWhenDenied() {
        IFileInfo file = new IFileInfo() {
            public String getFileName() { return "讲义"; }
            public String getFileUrl() { return "http://h/a/notes.pdf"; }
            public String getDownloadClassification() { return "BJYCommonFile"; }
            public String getParentId() { return "c1"; }
            public String getParentName() { return "课程一"; }
            public DownloadExtraInfo getDownloadExtraInfo() { return new DownloadExtraInfo(); }
        };
        DownloadHelper.downloadFile(activity, file);

        DownloadItem item = ShadowDownloadManager.enqueued.get(0);
        // A common file is type 5. Its extension is read from the URL, because the name has none,
        // and the parent id becomes the folder id.
        assertEquals(5, item.getType());
        assertEquals("http://h/a/notes.pdf", item.getFileUrl());
        assertEquals("pdf", item.getFileExtension());
        assertEquals("c1", item.getFolder().getFolderId());
        // The empty DownloadExtraInfo serialises to just fileType 0.
        assertEquals("{\"fileType\":0}", item.getExtraInfo());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadHelper.downloadFile(activity, file);
        // With the permission denied nothing is enqueued, and a toast is shown instead.
        assertEquals(1, ShadowDownloadManager.enqueued.size());
        assertEquals("您需要打开存储权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoTasksTakeTheirIdByKind() {
        // a video is recorded under its video id, so a later look-up by that id finds it
        downloadVideo("{\"type\":\"2\",\"video_id\":\"778\",\"room_id\":\"55\",\"token\":\"t\"}", 2);
        downloadVideo("{\"type\":\"2\",\"video_id\":\"779\",\"token\":\"t\"}", 7);
        downloadVideo("{\"type\":\"1\",\"sub_type\":\"huifang\",\"room_id\":\"55\",\"token\":\"t\"}", 2);

        DownloadItem video = ShadowDownloadManager.enqueued.get(0);
        assertEquals(778, video.getVideoId());
        assertEquals(6, video.getType());
        // The group id is the bean's course id 9, and validEndTime is taken from the bean's 99.
        assertEquals("9", video.getGroupId());
        assertEquals("{\"courseType\":0,\"isSmallClass\":false,\"validEndTime\":99}", video.getExtraInfo());
        // A course type of 7 gives a task of type 7.
        assertEquals(7, ShadowDownloadManager.enqueued.get(1).getType());
        // The playback token makes a type 4 task whose id comes from room_id 55.
        assertEquals(4, ShadowDownloadManager.enqueued.get(2).getType());
        assertEquals(55, ShadowDownloadManager.enqueued.get(2).getVideoId());

        // A playback token with no room_id only toasts, and so does a video token with no
        // video_id.
        downloadVideo("{\"type\":\"1\",\"sub_type\":\"huifang\"}", 2);
        assertEquals("暂无回放", ShadowToast.getTextOfLatestToast());
        downloadVideo("{\"type\":\"2\",\"room_id\":\"55\"}", 2);
        assertEquals("未获取到下载资源", ShadowToast.getTextOfLatestToast());
        // Only the three complete calls reached the queue.
        assertEquals(3, ShadowDownloadManager.enqueued.size());
    }

    @Test
    public void courseFileNameKeepsItsLastFiftyCharacters() {
        // 60 characters: 10 digits followed by 50 letters, so keeping the last 50 drops the
        // digits.
        String name = "0123456789" + "abcdefghij".repeat(5);
        VideoCourseFileInfoBean info = JsonUtil.getInstance().fromJson("{\"fileName\":\"" + name + "\",\"fileUrl\":\"http://h/w.pptx\","
                + "\"fileSortId\":42,\"courseId\":\"9\",\"courseTitle\":\"课程\",\"chapterId\":\"3\",\"chapterName\":\"第一章\"}", VideoCourseFileInfoBean.class);
        DownloadHelper.downloadCourseFile(activity, info);
        shadowOf(Looper.getMainLooper()).idle();

        DownloadItem item = ShadowDownloadManager.enqueued.get(0);
        assertEquals(name.substring(10), item.getFileName());
        // fileSortId 42 becomes the video id, and courseTitle becomes the chapter's course name.
        assertEquals(42, item.getVideoId());
        assertEquals("课程", item.getChapter().getCourseName());
        // An empty name falls back to a name made only of digits.
        assertTrue(DownloadHelper.buildFileName("").matches("\\d+"));
    }
}
