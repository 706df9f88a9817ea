/*
 * Drives the kit's list screens under Robolectric: the slide outline inside the triple-screen
 * fragment, the video feed adapter, the key-frame adapter, and the comment fragment with its
 * presenter. Each test either mounts an adapter in a bare RecyclerView through list() or adds a
 * real fragment to the host activity. It then idles the main looper so rows are bound before row()
 * reads them by adapter position. Playing time moves forward as looper time passes while an
 * IBJYVideoPlayer plays. Network work goes to a KitServer whose replies are queued before the
 * action that sends each request.
 */
package com.baijiayun.videoplayer.ui;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static testing.MainLooper.await;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameBean;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel;
import com.baijiayun.videoplayer.ui.playback.ppt.PPTOutlineFragment;
import com.baijiayun.videoplayer.ui.playback.ppt.PPTTripleFragment;
import com.baijiayun.videoplayer.ui.videoplayer.CommentFragment;
import com.baijiayun.videoplayer.ui.videoplayer.CommentPresenter;
import com.baijiayun.videoplayer.ui.videoplayer.adapter.VideoAdapter;
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel;
import com.baijiayun.videoplayer.ui.widget.VideoMessageSendFragment;
import com.baijiayun.videoplayer.ui.widget.adapter.KeyFrameAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The kit's lists: slide outline/preview, video rows, key frames and video comments.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackListsTest {
    /**
     * JUnit makes a new instance of the class for every test method, so each test gets its own
     * host activity. setup() takes the activity through create, start and resume, so fragments and
     * views can attach to it.
     */
    private final KitHostActivity activity = Robolectric.buildActivity(KitHostActivity.class).setup().get();

    /**
     * Returns the item view bound at an adapter position. findViewHolderForAdapterPosition gives
     * null for a row that has not been laid out yet, so callers idle the looper first or this line
     * throws a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Mounts the adapter in a vertical RecyclerView that becomes the whole content of the
     * activity. It then runs 50 ms of main-looper work so the first layout pass binds the visible
     * rows.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idleMainLooper(50, MILLISECONDS);
        return list;
    }

    /**
     * The outline JSON lists its entries at 20, 0 and 10 seconds, yet the assertions expect rows
     * ordered by time. The untitled page-2 entry is expected to be labelled 第2页. After 15 seconds
     * of play, the selected row must be the one starting at 10: the last entry not after the
     * playing time.
     */
    @Test
    public void slideOutlineFollowsPlayingTimeAndSeeksOnClick() {
        IBJYVideoPlayer player = new IBJYVideoPlayer();
        // The activity-scoped VideoPlayViewModel is tied to this player before the fragment is
        // committed, so it already exists when the fragment's views are created.
        new ViewModelProvider(activity).get(VideoPlayViewModel.class).subscribe(activity, player, true);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PPTTripleFragment.Companion.newInstance()).commitNow();
        player.setupOnlineVideoWithVideoItem(PBJsonUtils.gson.fromJson("{\"duration\":60,\"tripartite_screen\":{"
                + "\"ppt\":{\"url\":{\"base_url\":\"http://localhost/ppt\"},\"fid\":\"f\",\"sn\":\"s\"},"
                + "\"txt\":{\"content\":[{\"time\":20,\"page\":3,\"outline\":\"小结\"},{\"time\":0,\"page\":1,\"outline\":\"开场\"},{\"time\":10,\"page\":2}]}}}", VideoItem.class));
        player.play();
        // Fifteen seconds of looper time take playback past the 10-second entry but not to the
        // 20-second one. So row 1, not row 0, has to be the highlighted row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        Fragment triple = activity.getSupportFragmentManager().getFragments().get(0);
        TabLayout tabs = triple.getView().findViewById(R.id.tab);
        assertEquals("大纲", tabs.getTabAt(0).getText());
        assertEquals("预览", tabs.getTabAt(1).getText());
        // The first child fragment is taken to be the outline page, matching the 大纲 tab at index
        // 0.
        PPTOutlineFragment outline = (PPTOutlineFragment) triple.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = outline.getView().findViewById(R.id.recycler_view);
        assertEquals("开场", ((TextView) row(list, 0).findViewById(R.id.content_tv)).getText().toString());
        assertEquals("第2页", ((TextView) row(list, 1).findViewById(R.id.content_tv)).getText().toString());
        assertTrue(row(list, 1).isSelected());
        assertFalse(row(list, 0).isSelected());

        // Row 2 holds the entry at 20 seconds, so clicking it must seek the player to exactly 20.
        row(list, 2).performClick();
        assertEquals(20, player.getCurrentPosition());

        // The next video's shorter outline starts at its first row.
        player.setupOnlineVideoWithVideoItem(PBJsonUtils.gson.fromJson("{\"duration\":60,\"tripartite_screen\":{"
                + "\"ppt\":{\"url\":{\"base_url\":\"http://localhost/ppt\"},\"fid\":\"f\",\"sn\":\"s\"},"
                + "\"txt\":{\"content\":[{\"time\":0,\"page\":1},{\"time\":10,\"page\":2}]}}}", VideoItem.class));
        player.play();
        // Eleven seconds pass the new video's 10-second entry, so its second row is selected. The
        // item count of 2 shows the three old rows were replaced rather than kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(list, 1).isSelected());
        assertFalse(row(list, 0).isSelected());
    }

    /**
     * A row bound in an attached list shows its cover image. Clearing the adapter detaches and
     * recycles the holder, and the test expects the same cover view to end up GONE.
     */
    @Test
    public void videoRowsShowTitlesAndCoversWhileAttached() {
        VideoInfoModel a = new VideoInfoModel();
        a.title = "第一集";
        VideoInfoModel b = new VideoInfoModel();
        b.title = "第二集";
        VideoAdapter adapter = new VideoAdapter();
        RecyclerView list = list(adapter);
        adapter.setNewData(new ArrayList<>(Arrays.asList(a, b)));
        idleMainLooper(50, MILLISECONDS);
        assertEquals(2, adapter.getItemCount());
        assertEquals("第一集", ((TextView) row(list, 0).findViewById(R.id.title_tv)).getText().toString());
        View cover = row(list, 0).findViewById(R.id.preface_iv);
        assertEquals(View.VISIBLE, cover.getVisibility());
        list.setAdapter(null);
        assertEquals(View.GONE, cover.getVisibility());
    }

    /**
     * Builds a key frame from an hh:mm:ss offset string and its description text.
     */
    private static KeyFrameModel.KeyFrameInfo frame(String time, String description) {
        KeyFrameModel.KeyFrameInfo info = new KeyFrameModel.KeyFrameInfo();
        info.timeOffset = time;
        info.description = description;
        return info;
    }

    /**
     * Frames sit at 0, 60 and 3600 seconds. update(70) must move the highlight to the 60-second
     * frame, the last one not after 70. A click on any row hands that row's own info object to the
     * listener.
     */
    @Test
    public void keyFrameListHighlightsTheFrameBeforeThePlayingTime() {
        List<KeyFrameModel.KeyFrameInfo> clicked = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        KeyFrameAdapter adapter = new KeyFrameAdapter(activity, 0, info -> {
            clicked.add(info);
            return kotlin.Unit.INSTANCE;
        });
        RecyclerView list = list(adapter);
        List<KeyFrameBean> frames = Arrays.asList(frame("00:00:00", "开始"), frame("00:01:00", "例题"), frame("01:00:00", "总结"));
        adapter.setData(frames);
        idleMainLooper(50, MILLISECONDS);
        assertTrue(row(list, 0).isSelected());
        adapter.update(70);
        idleMainLooper(50, MILLISECONDS);
        assertTrue(row(list, 1).isSelected());
        assertFalse(row(list, 0).isSelected());
        assertEquals("00:01:00", ((TextView) row(list, 1).findViewById(R.id.keyframe_time_tv)).getText().toString());
        row(list, 2).performClick();
        assertEquals(frames.get(2), clicked.get(0));
    }

    /**
     * Native graphics mode gives TextView real text measurement, so where lines break and where
     * the text folds come from actual glyph widths.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keyFrameRowsFoldTheirOwnLongText() {
        KeyFrameAdapter adapter = new KeyFrameAdapter(activity, 0, null);
        RecyclerView list = list(adapter);
        // Two long rows whose first lines break at different widths; each folds back to its own.
        String first = String.join(" ", Collections.nCopies(120, "ab"));
        // The first text is 120 copies of ab joined by spaces, 359 characters. The second is 40
        // eleven-letter words, 479 characters. Both are long enough to fold.
        adapter.setData(Arrays.asList(frame("00:00:00", first), frame("00:01:00", String.join(" ", Collections.nCopies(40, "abcdefghijk")))));
        idleMainLooper(50, MILLISECONDS);
        TextView text = row(list, 0).findViewById(R.id.key_frame_name_tv);
        String folded = text.getText().toString();
        assertTrue(folded.length() < first.length());
        // The first tap must show the full description, and the second must return exactly the
        // folded string this row produced, not one measured for the other row.
        text.performClick();
        assertEquals(first, text.getText().toString());
        text.performClick();
        assertEquals(folded, text.getText().toString());

        // A row that now holds a short text keeps it when tapped.
        adapter.setData(Arrays.asList(frame("00:00:00", "开始")));
        // Row 0 is rebound with the new data, so its TextView is looked up again before tapping.
        idleMainLooper(50, MILLISECONDS);
        text = row(list, 0).findViewById(R.id.key_frame_name_tv);
        text.performClick();
        assertEquals("开始", text.getText().toString());
    }

    /**
     * Builds a comment-list reply with the given total and one entry per id, each by 张三 and marked
     * as the current user's own. For example, comments(12, "c1") gives
     * {"total":12,"list":[{"id":"c1",...,"comment":"评论c1",...}]}. The first entry gets no leading
     * comma because the builder is still empty; with no ids the list is [].
     */
    private static String comments(int total, String... ids) {
        StringBuilder list = new StringBuilder();
        for (String id : ids) {
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":\"").append(id).append("\",\"name\":\"张三\",\"comment\":\"评论").append(id).append("\",\"current_user_comment\":true}");
        }
        return "{\"total\":" + total + ",\"list\":[" + list + "]}";
    }

    /**
     * Each action has its reply queued on the KitServer beforehand. At the end, the six requests
     * are read back in send order to check each path and the bearer token.
     */
    @Test
    public void commentListRefreshesPagesSendsLikesAndDeletes() throws Exception {
        KitServer api = new KitServer(activity);
        try {
            CommentFragment fragment = CommentFragment.Companion.newInstance();
            // The presenter is built for video v1 with token tk, which later shows up as Bearer tk
            // in every request.
            CommentPresenter presenter = new CommentPresenter(fragment, "v1", "tk", null);
            fragment.setPresenter(presenter);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            api.reply(comments(12, "c1"));
            presenter.subscribe();
            // Waits until the first page's single comment is held by the presenter, before the
            // list is inspected.
            await(() -> presenter.getComments().size() == 1);
            RecyclerView list = fragment.getView().findViewById(R.id.comment_recycler);
            idleMainLooper(50, MILLISECONDS);
            assertEquals(View.VISIBLE, list.getVisibility());
            // The row shows the author and the text joined by a full-width colon.
            assertEquals("张三：评论c1", ((TextView) row(list, 0).findViewById(R.id.item_comment_content_tv)).getText().toString());

            api.reply(comments(12, "c2"));
            // The second page brings the list to two comments, and after it the presenter must
            // report no further pages.
            presenter.loadMoreComments();
            await(() -> presenter.getComments().size() == 2);
            assertFalse(presenter.hasMore());

            api.reply("true");
            // The reply true to likeVideoComment must switch the first comment's isLike on.
            row(list, 0).findViewById(R.id.item_comment_like_iv).performClick();
            await(() -> presenter.getComments().get(0).isLike);

            row(list, 1).findViewById(R.id.item_comment_delete_iv).performClick();
            // The delete reply is queued before confirming, because delVideoComment is only sent
            // once the dialog's positive button is pressed.
            api.reply("true");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> presenter.getComments().size() == 1);

            // Opening the input adds VideoMessageSendFragment as a child of the comment fragment
            // under that tag.
            fragment.getView().findViewById(R.id.open_comment_tv).performClick();
            VideoMessageSendFragment input = (VideoMessageSendFragment) fragment.getChildFragmentManager().findFragmentByTag("VideoMessageSendFragment");
            ((EditText) input.getDialog().findViewById(R.id.etMsgSend)).setText("新评论");
            // Two replies are queued: true for addVideoComment, then the refreshed list with c3
            // and c1 that the presenter loads after a successful send.
            api.reply("true");
            api.reply(comments(3, "c3", "c1"));
            input.getDialog().findViewById(R.id.tvSend).performClick();
            await(() -> presenter.getComments().size() == 2);

            // The expected request order is first page, second page, like, delete, add, then the
            // reload that follows the add.
            String[] paths = {"listVideoComment", "listVideoComment", "likeVideoComment", "delVideoComment", "addVideoComment", "listVideoComment"};
            for (String path : paths) {
                RecordedRequest request = api.server.takeRequest();
                assertEquals("/appapi/video/" + path, request.getPath());
                assertEquals("Bearer tk", request.getHeader("Authorization"));
            }
        } finally {
            // Closing in finally shuts the mock server down even when an assertion fails.
            api.close();
        }
    }
}
