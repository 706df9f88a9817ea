/*
 * Drives the download-screen adapters by creating and binding holders directly through bind, with
 * no RecyclerView. The folder test is the exception: it lays out a real list so that rows are
 * rebound after each change. The tests check which items each list keeps and in what order, the
 * in-progress row's status, progress, size and icon, and that new data clears folder checks. They
 * also check one nested list per course.
 */
package app.download.ui;

import static downloader.TestItems.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import data.DownloadListResult;

import downloader.DownloadManager;

import realmbean.DownloadItem;
import realmbean.DownloadParent;

@RunWith(RobolectricTestRunner.class)
public class DownloadAdaptersTest {
    /**
     * The adapters inflate AppCompat views, so the application is wrapped in an AppCompat theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);
    private final FrameLayout parent = new FrameLayout(context);
    private static final int VIDEO = DownloadManager.DownloadItemType.TYPE_VIDEO.value();
    private static final int CUSTOM = DownloadManager.DownloadItemType.TYPE_CUSTOM.value();

    /**
     * Does for one position what RecyclerView would: create a holder of that position's view type,
     * then bind it. Each call makes a fresh holder.
     */
    @SuppressWarnings("unchecked")
    private static <VH extends RecyclerView.ViewHolder> VH bind(RecyclerView.Adapter<VH> adapter, FrameLayout parent, int position) {
        VH holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void videoAdapterShowsFinishedItemsByCourseThenIndex() {
        VideoDownloadAdapter adapter = new VideoDownloadAdapter(context);
        // Only items whose second argument is 1 are kept, so a0 (2) drops out. The rest are
        // grouped by course, A before B, then ordered by index within each course, giving a1, b1,
        // b2.
        adapter.setItems(Arrays.asList(item("b2", 1, CUSTOM, "f2", "B", 2), item("b1", 1, CUSTOM, "f2", "B", 1),
                item("a1", 1, CUSTOM, "f1", "A", 5), item("a0", 2, CUSTOM, "f1", "A", 0)), false);

        // two items of one course used to throw while being reordered, leaving the list empty
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(adapter.getItem(i).getValue().getId());
        }
        assertEquals(Arrays.asList("a1", "b1", "b2"), ids);

        VideoDownloadAdapter.VideoViewHolder first = bind(adapter, parent, 0);
        assertEquals("a1.pdf", first.nameText.getText().toString());
        // The time slot shows the formatted file size.
        assertEquals("2.0KB", first.timeText.getText().toString());
        assertEquals(R.drawable.ic_file_pdf, shadowOf(first.typeIcon.getDrawable()).getCreatedFromResId());
        // The divider is shown on row 0 and hidden on row 1.
        assertEquals(View.VISIBLE, first.dividerLine.getVisibility());
        assertEquals(View.GONE, ((VideoDownloadAdapter.VideoViewHolder) bind(adapter, parent, 1)).dividerLine.getVisibility());
    }

    @Test
    public void downloadingAdapterShowsStateProgressAndTypeIcon() {
        DownloadItem running = item("r", 2, VIDEO, "f", "A", 0);
        // Sizes show in KB with one decimal: a speed of 2048 reads 2.0KB/s, and 1024 bytes
        // downloaded reads 1.0KB.
        running.setSpeed(2048);
        running.setProgress(40);
        running.setDownloadedSize(1024);
        DownloadingItemAdapter adapter = new DownloadingItemAdapter(context);
        adapter.setItems(Arrays.asList(running, item("w", 3, CUSTOM, "f", "A", 1), item("e", 5, CUSTOM, "f", "A", 2)), false);

        DownloadingItemAdapter.DownloadingViewHolder holder = bind(adapter, parent, 0);
        assertEquals("2.0KB/s", holder.statusText.getText().toString());
        assertEquals(40, holder.progressBar.getProgress());
        assertEquals("1.0KB/2.0KB", holder.sizeText.getText().toString());
        // the icon follows the item's type, not its state
        assertEquals(R.drawable.download_type_video, shadowOf(holder.typeIcon.getDrawable()).getCreatedFromResId());
        DownloadingItemAdapter.DownloadingViewHolder waiting = bind(adapter, parent, 1);
        // The item in state 3 shows a fixed waiting text.
        assertEquals("等待下载", waiting.statusText.getText().toString());
        assertEquals(R.drawable.download_type_file, shadowOf(waiting.typeIcon.getDrawable()).getCreatedFromResId());
        // a recycled row keeps no status of its previous item
        adapter.onBindViewHolder(holder, 2);
        // The item in state 5 has no status text, so an empty string proves the old 2.0KB/s was
        // overwritten.
        assertEquals("", holder.statusText.getText().toString());
    }

    /**
     * Measures and lays out at a fixed 1000x2000 px, so the RecyclerView creates and binds its
     * visible rows at once.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    @Test
    public void folderChecksFollowTheirRowsBelowTheHeader() {
        DownloadItem a = item("a", 1, VIDEO, "f1", "A", 0);
        DownloadItem b = item("b", 1, VIDEO, "f2", "B", 0);
        Map<DownloadParent, List<DownloadItem>> folders = new LinkedHashMap<>();
        folders.put(a.getFolder(), Arrays.asList(a));
        folders.put(b.getFolder(), Arrays.asList(b));
        DownloadListResult result = new DownloadListResult();
        result.setDownloadingItems(Arrays.asList(item("r", 2, VIDEO, "f3", "C", 0)));
        result.setFolders(folders);
        FolderAdapter adapter = new FolderAdapter(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // With no animator, changes apply immediately and the child count reflects the new data
        // right after layout.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        adapter.setData(result, true);

        // B is checked in edit mode, then edit mode ends and the header is back above the folders
        adapter.setSelectionMode(true);
        layout(list);
        // In selection mode, position 1 is folder B.
        adapter.toggleFolder(1);
        layout(list);
        adapter.setSelectionMode(false);
        layout(list);
        // the next list clears the checks: B's row is rebound unchecked
        adapter.updateData(result);
        layout(list);
        // Three rows: the header for the one downloading item and the two folders.
        assertEquals(3, list.getChildCount());
        // The check on B did not survive updateData.
        assertTrue(adapter.getSelectedVideos().isEmpty());
    }

    @Test
    public void courseAdapterHasOneNestedListPerCourse() {
        CourseDownloadAdapter adapter = new CourseDownloadAdapter(context);
        adapter.setCourses(Arrays.asList(item("a1", 1, VIDEO, "f1", "A", 1), item("b1", 1, VIDEO, "f2", "B", 1),
                item("a2", 1, VIDEO, "f1", "A", 2), item("a3", 2, VIDEO, "f1", "A", 3)));

        // Three A items and one B item make two course rows.
        assertEquals(2, adapter.getItemCount());
        // Course order is not assumed; the position whose chapter id is A is picked. Its nested
        // list holds a1 and a2, because a3's state 2 keeps it out.
        CourseDownloadAdapter.CourseViewHolder holder = bind(adapter, parent, adapter.items.get(0).getChapterId().equals("A") ? 0 : 1);
        assertEquals(2, holder.recyclerView.getAdapter().getItemCount());
    }
}
