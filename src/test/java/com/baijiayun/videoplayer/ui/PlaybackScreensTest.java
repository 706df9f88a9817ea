/*
 * Launches the kit's playback activities under Robolectric against a KitServer. Its dispatcher
 * logs every request and answers by path: the quiz list, the room play info, the per-video play
 * URL, and an empty JSON array for anything else. Tests adjust the reply fields before launching
 * an activity. They then check logged request paths and bodies through requested(), player state
 * read from the activity, and the dialogs and views that appear as looper time passes. The server
 * is created before each test and closed after it. The singleton CallbackManager is cleared so
 * host listeners do not carry over between tests.
 */
package com.baijiayun.videoplayer.ui;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static testing.MainLooper.await;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;
import com.baijiayun.videoplayer.ui.activity.VideoListActivity;
import com.baijiayun.videoplayer.ui.activity.VideoPlayTripleActivity;
import com.baijiayun.videoplayer.ui.bean.DragControllerModel;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.bean.VisitorModel;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.videoplayer.adapter.VideoViewHolder;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.dranevia.module.VideoPBRoomActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The playback screens against a local HTTPS API: the video list, the triple screen, the room.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackScreensTest {
    private KitServer kit;
    /**
     * The server's dispatch thread fills this list while the test thread reads it, hence the
     * synchronized list. Each entry is the path, a question mark, then the request body.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * The dispatcher reads these reply fields at request time. A test that reassigns one before
     * launching its activity therefore changes what the server sends.
     */
    private String quizReply = "{\"question_list\":[{\"id\":\"q1\",\"title\":\"Q\",\"show_time\":3,"
            + "\"option_list\":[{\"id\":\"a\",\"value\":\"A\"},{\"id\":\"b\",\"value\":\"B\"}]}]}";
    private String videoReply = "{\"duration\":30}";
    /**
     * The %s receives the server's /signal/all URL, which the room is then expected to request.
     */
    private String roomReply = "{\"code\":0,\"msg\":\"\",\"data\":{\"signal\":{\"all\":{\"url\":\"%s\"}}}}";

    @Before
    public void setUp() throws Exception {
        kit = new KitServer(RuntimeEnvironment.getApplication());
        // Runs once per request. The order of the contains checks decides the reply when a path
        // matches more than one of them.
        kit.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is read once and reused for both the log entry and the vid extraction,
                // because reading the buffer consumes it.
                String body = request.getBody().readUtf8();
                requests.add(request.getPath() + "?" + body);
                String path = request.getPath();
                if (path.contains("getVideoQuizList")) {
                    return KitServer.ok(quizReply);
                } else if (path.contains("getPlayInfo")) {
                    // This reply is sent as is, not through KitServer.ok, because roomReply
                    // already holds its own code, msg and data.
                    return new MockResponse().setBody(String.format(roomReply, kit.server.url("/signal/all")));
                } else if (path.contains("getPlayUrl")) {
                    // Splices the requested id in front of the rest of videoReply. A body
                    // containing vid=4& with videoReply {"duration":30} gives
                    // {"video_id":4,"duration":30}, so each list item gets a reply naming its own
                    // video.
                    return KitServer.ok("{\"video_id\":" + body.replaceAll(".*vid=(\\d+).*", "$1") + "," + videoReply.substring(1));
                }
                return new MockResponse().setBody("[]");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // CallbackManager is a single shared instance. Without this, a listener set in one test,
        // such as the drag listener, would outlive that test.
        CallbackManager.getInstance().clearListener();
        kit.close();
    }

    /**
     * Iterating a synchronized list needs a lock on the list itself; otherwise a request logged
     * during the loop could throw ConcurrentModificationException.
     */
    private boolean requested(String part) {
        synchronized (requests) {
            for (String r : requests) if (r.contains(part)) return true;
        }
        return false;
    }

    @Test
    public void videoListPlaysTheSnappedItemPreloadsTheOneBeforeAndHidesTheCover() throws Exception {
        // Opens the four-video list at position 3, the last item.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("pb_room_video_model_list", "[{\"videoId\":1,\"token\":\"a\",\"title\":\"A\"},"
                        + "{\"videoId\":2,\"token\":\"b\",\"title\":\"B\"},{\"videoId\":3,\"token\":\"c\",\"title\":\"C\"},"
                        + "{\"videoId\":4,\"token\":\"d\",\"title\":\"D\"}]")
                .putExtra("pb_room_video_position", 3);
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        // the snapped item's video is asked for by id, plays once prepared and its first frame hides the cover
        assertTrue(await(() -> activity.bjyVideoPlayer.isPlaying()));
        // The trailing & keeps vid=4 from matching an id that only starts with 4.
        assertTrue(requested("vid=4&"));
        assertTrue(BJYPlayerSDK.isVideoList);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        VideoViewHolder last = (VideoViewHolder) list.findViewHolderForAdapterPosition(3);
        assertTrue(last.getVideoContainer().getChildAt(0) instanceof BJYVideoView);
        // the last item preloads the one before it (vid 3), not the second
        await(() -> requested("vid=3&"));
        assertFalse(requested("vid=2&"));
        assertEquals(View.GONE, last.getPrefaceIv().getVisibility());

        // a swipe up settles on item 2 (snapped), which gets the video view and plays
        list.smoothScrollToPosition(2);
        // Two seconds of looper time let the smooth scroll finish and snap before the holder at
        // position 2 is read.
        idleMainLooper(2000, MILLISECONDS);
        VideoViewHolder third = (VideoViewHolder) list.findViewHolderForAdapterPosition(2);
        assertTrue(third.getVideoContainer().getChildAt(0) instanceof BJYVideoView);
        assertTrue(await(() -> activity.bjyVideoPlayer.isPlaying()));
    }

    /**
     * Starts the triple screen for video 7 with token t and the given config, fully set up through
     * resume.
     */
    private VideoPlayTripleActivity triple(VideoPlayerConfig config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayTripleActivity.class)
                .putExtra("videoId", 7L).putExtra("token", "t").putExtra("videoPlayerConfig", config);
        return Robolectric.buildActivity(VideoPlayTripleActivity.class, intent).setup().get();
    }

    @Test
    public void tripleScreenPlaysWithSlidesSwapsAndAsksTheQuizAtItsTime() throws Exception {
        String ppt = kit.server.url("/ppt").toString();
        // The slide base URL points at the mock server, so slide image loads show up in the
        // request log. The slides switch from page 1 to page 5 at second 2.
        videoReply = "{\"duration\":30,\"tripartite_screen\":{\"ppt\":{\"url\":{\"base_url\":\"" + ppt
                + "\"},\"fid\":\"f\",\"sn\":\"s\"},\"txt\":{\"content\":[{\"time\":0,\"page\":1},{\"time\":2,\"page\":5}]}}}";
        VideoPlayTripleActivity activity = triple(new VideoPlayerConfig("u", "9"));
        // the video is asked for by id; once prepared it plays and its first slide shows
        assertTrue(await(() -> activity.getVideoQuizDialogFragment() != null && activity.bjyVideoPlayer.isPlaying()));
        assertTrue(requested("vid=7&"));
        idleMainLooper(1100, MILLISECONDS);
        // The image path is expected to join the base URL, fid, sn and page as f_s_1.png.
        assertTrue(await(() -> requested("/ppt/f_s_1.png")));
        TabLayout tabs = activity.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        // The two right-hand slots and the swap button must all have been laid out with a nonzero
        // height.
        for (int id : new int[]{R.id.right_top_container, R.id.right_bottom_container, R.id.switch_iv}) {
            assertTrue(activity.findViewById(id).getHeight() > 0);
        }

        // the slide follows the playing time: page 5 from second 2
        idleMainLooper(1000, MILLISECONDS);
        await(() -> requested("/ppt/f_s_5.png"));

        // swap: the video goes to the top-right slot, then back
        View video = activity.getBaseVideoView();
        View left = activity.findViewById(R.id.left_container);
        View topRight = activity.findViewById(R.id.right_top_container);
        // The first tap moves the video view into the top-right slot; the second moves it back
        // into the left container.
        activity.findViewById(R.id.switch_iv).performClick();
        assertSame(topRight, video.getParent());
        activity.findViewById(R.id.switch_iv).performClick();
        assertSame(left, video.getParent());

        // the quiz at second 3 pauses and opens
        idleMainLooper(1100, MILLISECONDS);
        assertFalse(activity.bjyVideoPlayer.isPlaying());
        // The position is held at 3, not past it, so the pause must happen at the quiz time
        // itself.
        assertEquals(3, activity.bjyVideoPlayer.getCurrentPosition());
        assertTrue(activity.getVideoQuizDialogFragment().isAdded());
        // A further 100 ms lets the quiz dialog lay out its option list with both the A and B
        // rows.
        idleMainLooper(100, MILLISECONDS);
        RecyclerView options = activity.getVideoQuizDialogFragment().requireView().findViewById(R.id.video_quiz_options_recycler);
        assertEquals(2, options.getChildCount());
        assertTrue(options.getHeight() > 0);
    }

    /**
     * No play info comes from the network here: the download model supplies id 7 and a 12-second
     * duration, and 2.1 seconds of looper time bring the position to 2.
     */
    @Test
    public void tripleScreenPlaysADownloadedVideoOffline() {
        DownloadModel model = new DownloadModel();
        model.videoId = 7;
        model.videoDuration = 12;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayTripleActivity.class)
                .putExtra("videoId", 7L).putExtra("isOffline", true).putExtra("videoDownloadModel", model)
                .putExtra("videoPlayerConfig", new VideoPlayerConfig("u", "9"));
        VideoPlayTripleActivity activity = Robolectric.buildActivity(VideoPlayTripleActivity.class, intent).setup().get();
        idleMainLooper(2100, MILLISECONDS);
        assertTrue(activity.bjyVideoPlayer.isPlaying());
        assertEquals(12, activity.bjyVideoPlayer.getDuration());
        assertEquals(2, activity.bjyVideoPlayer.getCurrentPosition());
    }

    /**
     * The sign point at second 2 and the visitor limit at second 4 each pause playback and open
     * their own dialog. The empty quiz list keeps a quiz from opening at the same time.
     */
    @Test
    public void tripleScreenSignInVisitorAndDragLimitDialogs() throws Exception {
        VideoPlayerConfig config = new VideoPlayerConfig("u", "9");
        SignModel sign = new SignModel();
        sign.seconds = 2;
        config.signModelList = new ArrayList<>(Collections.singletonList(sign));
        config.visitorModel = new VisitorModel();
        config.visitorModel.seconds = 4;
        config.enableDragController = false;
        config.dragControllerModel = new DragControllerModel();
        quizReply = "{\"question_list\":[]}";
        List<Object> hostCalls = new ArrayList<>();
        // hostCalls records whatever the drag listener receives, so the test can check that the
        // limit dialog reports the config's own drag model.
        CallbackManager.getInstance().setDragListener(hostCalls::add);
        VideoPlayTripleActivity activity = triple(config);
        assertTrue(await(() -> activity.bjyVideoPlayer.isPlaying()));

        idleMainLooper(2100, MILLISECONDS);
        assertFalse(activity.bjyVideoPlayer.isPlaying());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SignDialogFragment"));
        // Resuming after the sign dialog continues from second 2 until the visitor limit at 4.
        activity.bjyVideoPlayer.play();
        idleMainLooper(2100, MILLISECONDS);
        assertFalse(activity.bjyVideoPlayer.isPlaying());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CustomUserDialog"));

        // dragging past the furthest time played shows the limit; its button tells the host
        Seeker seeker = new Seeker(activity);
        ((BJYPlaybackContainer) activity.findViewById(R.id.left_container)).addComponent("seeker", seeker);
        seeker.seek(20);
        idleMainLooper(100, MILLISECONDS);
        // The seek to 20 is refused and the player stays at 4, the furthest second reached so far.
        assertEquals(4, activity.bjyVideoPlayer.getCurrentPosition());
        DialogFragment limit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DragControllerDialog");
        limit.requireView().findViewById(R.id.positive_tv).performClick();
        assertEquals(Collections.singletonList(config.dragControllerModel), hostCalls);
    }

    /** A control that asks to seek, as the seek bar does. */
    static class Seeker extends BaseComponent {
        Seeker(Context context) {
            super(context);
        }

        @Override
        public View onCreateComponentView(Context context) {
            return new View(context);
        }

        @Override
        public void setKey() {
            // The key matches the name the component is added under in the container.
            key = "seeker";
        }

        /**
         * Sends a seek request the way the seek bar does, with the target seconds under int_data
         * in a pooled bundle.
         */
        void seek(int seconds) {
            requestSeek(BundlePool.obtain("int_data", seconds));
        }
    }

    /**
     * Opens room 1001 with token tk and the same user config as the other screens.
     */
    private VideoPBRoomActivity room() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPBRoomActivity.class)
                .putExtra("pb_room_id", "1001").putExtra("pb_room_token", "tk")
                .putExtra("pb_room_session_id", "-1").putExtra("pb_room_version", -1)
                .putExtra("videoPlayerConfig", new VideoPlayerConfig("u", "9"));
        return Robolectric.buildActivity(VideoPBRoomActivity.class, intent).setup().get();
    }

    /**
     * The log must hold the play-info request for class_id 1001, the signal file at the URL that
     * roomReply pointed to, and the video request for vid 1001.
     */
    @Test
    public void playbackRoomLoadsItsSignalFilesAndPlays() throws Exception {
        VideoPBRoomActivity activity = room();
        await(() -> activity.bjyVideoPlayer.isPlaying());
        assertTrue(requested("class_id=1001"));
        assertTrue(requested("/signal/all"));
        assertTrue(requested("vid=1001&"));
        assertTrue(activity.bjyVideoPlayer.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.album_empty_view).getVisibility());
        assertTrue(activity.findViewById(R.id.pb_bjy_videoview).getHeight() > 0);
    }

    @Test
    public void playbackRoomWithNothingToPlayShowsTheEmptyView() throws Exception {
        // A nonzero code with null data leaves the room with nothing to play.
        roomReply = "{\"code\":1,\"msg\":\"no room\",\"data\":null}%s";
        VideoPBRoomActivity activity = room();
        View empty = activity.findViewById(R.id.album_empty_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        idleMainLooper(10, MILLISECONDS);
        // The empty view's text must actually be laid out, not just marked visible.
        assertTrue(empty.findViewById(R.id.tv).getHeight() > 0);
        assertFalse(activity.bjyVideoPlayer.isPlaying());
    }
}
