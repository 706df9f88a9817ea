/*
 * Checks CourseDownloadHelper and TitleStyleHelper under Robolectric, with DownloadItem objects
 * built in memory. The tests cover the fixed label and icon lookups, expiry read from the
 * extra-info end time, and the title's coloured tag prefix. They also cover the server sync that
 * merges returned end times into every item of the same course.
 */
package app.download.image;

import static downloader.TestItems.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.await;

import android.app.Application;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dranevia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import downloader.DownloadManager;
import downloader.ShadowDatabaseManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import realmbean.DownloadItem;

import service.ServiceContainer;

/**
 * The database manager and Realm classes are shadowed, and the downloader and io.realm packages
 * are instrumented so those shadows take effect; items can then be handled without a real
 * database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowDatabaseManager.class, ShadowDatabaseManager.ShadowRealm.class, ShadowDatabaseManager.ShadowBaseRealm.class}, instrumentedPackages = {"downloader", "io.realm"})
public class CourseDownloadHelperTest {
    private static final int LIBRARY = DownloadManager.DownloadItemType.TYPE_LIBRARY.value();

    // Replaces the item's whole extra-info JSON with just validEndTime, counted in seconds since
    // the epoch.
    private static DownloadItem withEndTime(DownloadItem item, long endTime) {
        item.setExtraInfo("{\"validEndTime\":" + endTime + "}");
        return item;
    }

    @Test
    public void labelsIconsAndTypes() {
        // Known names map to a label or resource; unknown ones give an empty label, icon 0 or a
        // null type list. The file icon comes from the name's extension, or from the URL's when
        // the name has none.
        assertEquals("班级课件下载", CourseDownloadHelper.getFileTypeLabel("BJYClassWareFile"));
        assertEquals("", CourseDownloadHelper.getFileTypeLabel("other"));
        assertEquals(R.drawable.ic_file_word, CourseDownloadHelper.getFileIconRes("a.docx", null));
        assertEquals(R.drawable.ic_file_video, CourseDownloadHelper.getFileIconRes("lesson", "http://h/v.mp4"));
        assertEquals(R.drawable.download_type_audio, CourseDownloadHelper.getTypeIconRes(41));
        assertEquals(0, CourseDownloadHelper.getTypeIconRes(3));
        assertNull(CourseDownloadHelper.getFileTypes(3));
    }

    @Test
    public void expiryFollowsEndTimeInSeconds() {
        // Seconds, not milliseconds: an end ten minutes ahead passes and one ten minutes behind
        // fails.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(CourseDownloadHelper.isNotExpired(withEndTime(item("a", 1, 5, "c", "C", 0), now + 600)));
        assertFalse(CourseDownloadHelper.isNotExpired(withEndTime(item("a", 1, 5, "c", "C", 0), now - 600)));
        // a library item (type 8) is passed over for the course's other item
        assertFalse(CourseDownloadHelper.isCourseValid(Arrays.asList(withEndTime(item("l", 1, LIBRARY, "c", "C", 0), 0),
                withEndTime(item("a", 1, 5, "c", "C", 0), now - 600))));
        // A null list counts as valid.
        assertTrue(CourseDownloadHelper.isCourseValid(null));
    }

    @Test
    public void titleGetsColouredTagPrefix() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        DownloadItem tagged = item("课1", 1, 5, "c", "C", 0);
        tagged.setFileName("课1");
        tagged.setExtraInfo("{\"showTag\":\"[小教室]\"}");
        TitleStyleHelper.bindTitle(textView, tagged);

        Spanned text = (Spanned) textView.getText();
        assertEquals("[小教室]课1", text.toString());
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // The tag is five characters, so the coloured span covering it ends at index 5.
        assertEquals(5, text.getSpanEnd(span));
        assertEquals(ContextCompat.getColor(textView.getContext(), R.color.common_main_color), span.getForegroundColor());
    }

    @Test
    public void syncWritesServerEndTimesIntoMatchingItems() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[{\"courseId\":\"c1\",\"validEndTime\":2000000000}]}"));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The base URL is taken from this preference, so requests go to the mock server.
        app.getSharedPreferences("network_hosts", Context.MODE_PRIVATE).edit().putString("app_host", server.url("/").toString()).commit();
        // the API client is made once per process, on the host set then
        ReflectionHelpers.setField(ServiceContainer.getInstance(), "apiClient", null);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DownloadItem first = item("a", 1, 5, "c1", "C1", 0);
        first.setExtraInfo("{\"showTag\":\"[x]\"}");
        // Two items share course c1 and one has c2; the response carries an end time only for c1.
        List<DownloadItem> items = Arrays.asList(first, item("b", 1, 5, "c2", "C2", 0), item("c", 1, 5, "c1", "C1", 0));

        CourseDownloadHelper.syncValidEndTime(activity, items);

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        // Ids are sent comma-joined in list order, with the duplicate kept.
        assertEquals("c1,c2,c1", request.getRequestUrl().queryParameter("course_ids"));
        // The response is applied asynchronously, so the asserts wait until the last item has been
        // written.
        await(() -> items.get(2).getExtraInfo() != null);
        assertEquals(2000000000, CourseDownloadHelper.getExtraInfo(first).getValidEndTime());
        // The earlier showTag survives, so the sync merges into the existing extra info and does
        // not replace it.
        assertEquals("[x]", CourseDownloadHelper.getExtraInfo(first).getShowTag());
        assertEquals(2000000000, CourseDownloadHelper.getExtraInfo(items.get(2)).getValidEndTime());
        // c2 got no end time back, so its extra info stays null.
        assertNull(items.get(1).getExtraInfo());
        server.shutdown();
    }
}
