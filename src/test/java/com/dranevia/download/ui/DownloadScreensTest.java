/*
 * Robolectric tests of the download screens. They read from a shadowed download manager whose
 * static items list holds the data and whose deleted list records removals. Realm is shadowed as
 * well, and the downloader and io.realm packages are instrumented so those shadows apply. Each
 * test fills items, builds an activity and lays out its RecyclerView at a fixed size so that rows
 * exist. It then checks row texts, the intents that clicks start, and what gets deleted.
 */
package com.dranevia.download.ui;

import static downloader.TestItems.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.download.DownloadingFragment;
import app.download.MyDownloadFragment;

import downloader.ShadowDatabaseManager;
import downloader.ShadowDownloadManager;

import realmbean.DownloadItem;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowDownloadManager.class, ShadowDatabaseManager.class, ShadowDatabaseManager.ShadowRealm.class,
        ShadowDatabaseManager.ShadowBaseRealm.class}, instrumentedPackages = {"downloader", "io.realm"})
public class DownloadScreensTest {

    // The shadow's lists are static, so reset() clears whatever an earlier test left in them.
    @Before
    public void setUp() {
        ShadowDownloadManager.reset();
    }

    // Pending main-looper work runs first so the adapter has its data; the view is then measured
    // and laid out at exactly 1080x1920. Without this layout pass a RecyclerView has no child rows
    // to inspect.
    private static RecyclerView laidOut(RecyclerView recyclerView) {
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // Clicks, lets posted work run, and returns the next intent the activity started, or null if
    // it started none.
    private static Intent clicked(MyDownloadActivity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void myDownloadsShowFoldersHeaderAndDeleteInEditMode() {
        // The one unfinished item; the header row counts it and shows progress 25.
        DownloadItem running = item("d1", 2, 5, "f1", "课程一", 0);
        running.setDownloadedSize(512);
        ShadowDownloadManager.items.addAll(Arrays.asList(item("a1", 1, 5, "f1", "课程一", 1), item("a2", 1, 5, "f1", "课程一", 2),
                item("b1", 1, 5, "f2", "课程二", 3), running));
        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        activity.showTab("BJYCommonFile");
        MyDownloadFragment fragment = (MyDownloadFragment) activity.current;
        RecyclerView list = laidOut(fragment.recyclerView);

        assertEquals("BJYCommonFile", ShadowDownloadManager.classification);
        // Three rows: a header for the unfinished item and one folder row each for f1 and f2. The
        // folder order is not fixed, so the test looks for the f1 row by its course name.
        assertEquals(3, list.getChildCount());
        View header = list.getChildAt(0);
        assertEquals("共1个", text(header, R.id.tv_download_count));
        assertEquals(25, ((android.widget.ProgressBar) header.findViewById(R.id.pb_download)).getProgress());
        View folder = list.getChildAt(1);
        boolean first = text(folder, R.id.tv_course_name).equals("课程一");
        if (!first) {
            folder = list.getChildAt(2);
        }
        // f1 holds the two finished files a1 and a2.
        assertEquals("2个文件 | 4.0KB", text(folder, R.id.tv_course_desc));
        Intent opened = clicked(activity, folder);
        assertEquals(DownloadedListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("f1", opened.getStringExtra("folder_id"));
        assertEquals("课程一", opened.getStringExtra("title"));
        assertEquals(DownloadingListActivity.class.getName(), clicked(activity, header).getComponent().getClassName());

        // Edit mode drops the header row and leaves the two folders. Select all, then delete,
        // removes the three finished files across both folders, and the emptied list shows the
        // no-data view.
        activity.setEditMode(true);
        laidOut(list);
        assertEquals(2, list.getChildCount());
        fragment.selectAllText.performClick();
        assertEquals("取消全选", fragment.selectAllText.getText().toString());
        fragment.deleteText.performClick();
        assertEquals(3, ShadowDownloadManager.deleted.size());
        assertEquals(View.VISIBLE, fragment.loadingLayout.noData.getVisibility());
    }

    @Test
    public void videoDownloadsGroupFinishedItemsAndOpenTheirFolder() {
        // Three finished items across folders a and b, plus d, which is unfinished and so goes
        // only to the header.
        ShadowDownloadManager.items.addAll(Arrays.asList(item("a1", 1, 6, "a", "A", 1), item("b1", 1, 6, "b", "B", 2),
                item("a2", 1, 6, "a", "A", 3), item("d", 2, 6, "a", "A", 4)));
        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        DownloadingFragment fragment = (DownloadingFragment) activity.current;
        RecyclerView list = laidOut(fragment.recyclerView);

        // The header row comes first, then one row per folder, a before b; a2 and d add no rows of
        // their own.
        assertEquals(3, list.getChildCount());
        assertEquals("a", text(list.getChildAt(1), R.id.tv_course_name));
        assertEquals("b", text(list.getChildAt(2), R.id.tv_course_name));
        Intent opened = clicked(activity, list.getChildAt(2));
        assertEquals("b", opened.getStringExtra("folder_id"));
        assertEquals(DownloadingListActivity.class.getName(), clicked(activity, list.getChildAt(0)).getComponent().getClassName());

        // With only the unfinished item left, reloading shows the no-data view even though a
        // header could still be drawn.
        ShadowDownloadManager.items.clear();
        ShadowDownloadManager.items.add(item("d", 2, 6, "a", "A", 4));
        fragment.loadData();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.loadingLayout.noData.getVisibility());
    }

    @Test
    public void listScreensShowUnfinishedOrOneFoldersItemsAndDeleteChecked() {
        ShadowDownloadManager.items.addAll(Arrays.asList(item("a1", 1, 5, "f1", "A", 1), item("a2", 1, 5, "f1", "A", 2),
                item("b1", 1, 5, "f2", "B", 3), item("d1", 2, 5, "f1", "A", 4), item("w1", 3, 6, "f2", "B", 5)));
        // With type 1 the list shows two rows from the five items; the second row is w1, as the
        // delete below shows.
        DownloadingListActivity downloading = Robolectric.buildActivity(DownloadingListActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        RecyclerView list = laidOut(downloading.findViewById(R.id.recycler_view));
        assertEquals(2, list.getChildCount());
        // A long click turns on delete mode; the check boxes are reached only after another layout
        // pass.
        list.getChildAt(1).performLongClick();
        laidOut(list);
        ((android.widget.CheckBox) list.getChildAt(1).findViewById(R.id.cb_delete)).setChecked(true);
        // Only the checked row is deleted, so the deleted list holds w1 alone.
        downloading.deleteText.performClick();
        assertEquals("w1", ShadowDownloadManager.deleted.get(0).getId());
        assertEquals(1, ShadowDownloadManager.deleted.size());

        // Opened on folder f1, the screen takes its title from the intent and lists the two
        // finished items, a1 and a2; d1 is left out.
        DownloadedListActivity downloaded = Robolectric.buildActivity(DownloadedListActivity.class,
                new Intent().putExtra("type", 1).putExtra("title", "课程A").putExtra("folder_id", "f1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("课程A", ((TextView) downloaded.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, downloaded.adapter.getItemCount());
    }
}
