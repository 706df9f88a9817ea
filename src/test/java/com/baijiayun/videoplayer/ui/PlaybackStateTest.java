/*
 * Checks the playback state kept outside the views. It covers VideoPlayViewModel stopping a
 * subscribed IBJYVideoPlayer at sign points and at the visitor limit, and the view model's album
 * requests against a KitServer. It also checks which listeners CallbackManager.clearListener drops
 * and how PBUIUtils.checkHorseLampConfig builds the marquee. The view-model tests advance playing
 * time by idling the main looper while the player plays.
 */
package com.baijiayun.videoplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.bean.VisitorModel;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.utils.PBUIUtils;
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;

/**
 * The playback screen's state: the view model's sign, visitor and furthest-time rules and its album
 * chain, the host callbacks, and the marquee rule.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackStateTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own activity and therefore a
     * fresh view-model store.
     */
    private final KitHostActivity activity = Robolectric.buildActivity(KitHostActivity.class).setup().get();

    /**
     * Builds a sign point at the given second.
     */
    private static SignModel sign(int seconds) {
        SignModel model = new SignModel();
        model.seconds = seconds;
        return model;
    }

    /**
     * The sign points are given out of order. A seek to 1300 passes 30, 600 and 1200 and must land
     * on 30, with the sign dialog posted and the player paused.
     */
    @Test
    public void viewModelStopsAtSignPointsAndTheVisitorLimit() {
        IBJYVideoPlayer player = new IBJYVideoPlayer();
        VideoPlayViewModel viewModel = new ViewModelProvider(activity).get(VideoPlayViewModel.class);
        viewModel.subscribe(activity, player, true);
        viewModel.setSignModelList(new ArrayList<>(Arrays.asList(sign(1200), sign(30), sign(600))));
        VideoItem item = new VideoItem();
        item.duration = 2000;
        player.setupOnlineVideoWithVideoItem(item);
        player.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of play give both a cached time and a live playing time of 3.
        assertEquals(3, viewModel.getCacheTime());
        assertEquals(Integer.valueOf(3), viewModel.getPlayingTimeLiveData().getValue());

        // A seek across all three sign points stops at the first of them.
        player.seek(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, viewModel.getShowSignDialog().getValue().seconds);
        assertEquals(30, player.getCurrentPosition());
        assertFalse(player.isPlaying());
        // The cached time stays at 3 because the jump to 30 was a seek, not time actually played.
        assertEquals(3, viewModel.getCacheTime());

        VisitorModel visitor = new VisitorModel();
        visitor.seconds = 40;
        viewModel.setVisitorModel(visitor);
        // A seek to 45 passes the visitor limit of 40, so the player is held at 40 and the same
        // VisitorModel instance is posted for the dialog.
        player.seek(45);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(visitor, viewModel.getShowVisitorDialog().getValue());
        assertEquals(40, player.getCurrentPosition());
    }

    /**
     * The default index 3 lies beyond the two-item album. The test expects the token request to go
     * out for v2 and its player token to land on the second entry.
     */
    @Test
    public void albumChainFetchesTheDefaultVideosToken() throws Exception {
        KitServer api = new KitServer(activity);
        try {
            VideoPlayViewModel viewModel = new ViewModelProvider(activity).get(VideoPlayViewModel.class);
            viewModel.setAlbumNo("a1");
            viewModel.setDefaultAlbumIndex(3);
            // Replies are queued in the order the view model sends its requests: album info first,
            // then play info for the chosen video.
            api.reply("{\"list\":[{\"name\":\"一\",\"video_unique\":\"v1\"},{\"name\":\"二\",\"video_unique\":\"v2\"}]}");
            api.reply("{\"video_id\":\"v2\",\"player_token\":\"pt\"}");
            viewModel.subscribe(activity, new IBJYVideoPlayer(), true);
            await(() -> viewModel.getAlbumReady().getValue() != null);
            assertEquals("pt", viewModel.getAlbumInfoModelList().get(1).playerToken);
            assertEquals("/appapi/video/albumInfo", api.server.takeRequest().getPath());
            assertEquals("/appapi/video/playInfoByAlbum", api.server.takeRequest().getPath());

            // A play-info request that fails is an album error.
            api.server.enqueue(new MockResponse().setResponseCode(500));
            // The 500 reply to this play-info request must surface as an album error.
            viewModel.getPlayInfoByAlbum(activity, "a1", "v1", false);
            assertTrue(await(() -> viewModel.getAlbumError().getValue() != null));
        } finally {
            api.close();
        }
    }

    /**
     * clearListener must drop the sign and share listeners but leave the video-list callback in
     * place.
     */
    @Test
    public void callbackManagerClearKeepsTheVideoListListeners() {
        CallbackManager manager = CallbackManager.getInstance();
        CallbackManager.OnVideoListCallback listCallback = new CallbackManager.OnVideoListCallback() {
            @Override
            public void onDataChange(java.util.List<com.baijiayun.videoplayer.ui.bean.VideoInfoModel> data) {
            }

            @Override
            public void onLoadNoMoreData() {
            }
        };
        manager.setOnVideoListCallback(listCallback);
        manager.setSignListener(model -> {
        });
        manager.setShareListener(content -> {
        });
        manager.clearListener();
        assertSame(listCallback, manager.getOnVideoListCallback());
        assertNull(manager.getSignModelConsumer());
        assertNull(manager.getShareListener());
    }

    private static LPHorseLamp lamp(int type, String value) {
        LPHorseLamp lamp = new LPHorseLamp();
        lamp.type = type;
        lamp.value = value;
        return lamp;
    }

    /**
     * A type-3 lamp joins its own value with tom, the config's first constructor argument, giving
     * abc-tom, and the config's type-5 lamp is not used. With no lamp passed, the config's type-5
     * lamp puts userId first, giving u7-vip. A type-0 lamp against an empty config yields no
     * marquee at all.
     */
    @Test
    public void horseLampTextFollowsItsType() {
        VideoPlayerConfig config = new VideoPlayerConfig("tom", "");
        config.horseLamp = lamp(5, "");
        LPHorseLamp shown = PBUIUtils.checkHorseLampConfig(lamp(3, "abc"), config);
        assertEquals("abc-tom", shown.value);
        assertEquals("#000000", shown.color);
        assertEquals("#090300", shown.backgroundColor);
        config.userId = "u7";
        config.horseLamp = lamp(5, "vip");
        assertEquals("u7-vip", PBUIUtils.checkHorseLampConfig(null, config).value);
        assertNull(PBUIUtils.checkHorseLampConfig(lamp(0, "abc"), new VideoPlayerConfig()));
        assertNotNull(PBUIUtils.checkHorseLampConfig(lamp(4, ""), config));
    }
}
