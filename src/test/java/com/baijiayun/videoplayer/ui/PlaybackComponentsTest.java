/*
 * Hosts the subtitle menu and the room-outline component in a BJYPlaybackContainer and drives them
 * with component events, clicks and looper idling. The container's listener writes every event the
 * components raise to events as the code and one bundle value, so each test can assert the exact
 * order of requests sent to the screen.
 */
package com.baijiayun.videoplayer.ui;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.playback.bean.models.LPKeyFrameModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.SubtitleItem;
import com.baijiayun.videoplayer.ui.component.SubtitleMenuComponent;
import com.baijiayun.videoplayer.ui.component.roomoutline.PPTListAdapter;
import com.baijiayun.videoplayer.ui.component.roomoutline.PPTPointsFragment;
import com.baijiayun.videoplayer.ui.component.roomoutline.RoomOutlineComponent;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The subtitle menu and the room-outline panel, hosted in a playback container as a screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackComponentsTest {
    private final KitHostActivity activity = Robolectric.buildActivity(KitHostActivity.class).setup().get();
    private final BJYPlaybackContainer container = new BJYPlaybackContainer(activity);
    private final List<String> events = new ArrayList<>();

    private void host() {
        activity.setContentView(container);
        // Only the bundle's first value is recorded, so each event checked here is expected to
        // carry one entry.
        container.setComponentEventListener((code, bundle) -> events.add(code + " " + bundle.get(bundle.keySet().iterator().next())));
    }

    private static View row(RecyclerView list, int position) {
        // The row must already be laid out, which is why the tests idle the main looper before
        // reading rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SubtitleItem subtitle(String name, String url, boolean isDefault) {
        SubtitleItem item = new SubtitleItem();
        item.name = name;
        item.url = url;
        item.isDefault = isDefault;
        return item;
    }

    /** The subtitle menu in the container, shown as a toggle request shows it. */
    private SubtitleMenuComponent shownMenu(SubtitleItem... items) {
        host();
        SubtitleMenuComponent menu = new SubtitleMenuComponent(activity, Arrays.asList(items));
        container.addComponent(menu.getKey(), menu);
        Bundle toggle = new Bundle();
        toggle.putBoolean("req_toggle_subtitle", true);
        // A -80020 event with req_toggle_subtitle true shows the menu, and the short idle lets it
        // lay out its list.
        menu.onComponentEvent(-80020, toggle);
        idleMainLooper(50, MILLISECONDS);
        return menu;
    }

    @Test
    public void subtitleMenuPicksAndKeepsTheChosenRow() {
        SubtitleMenuComponent menu = shownMenu(subtitle("中文", "zh.srt", false), subtitle("English", "en.srt", true));
        assertEquals(View.VISIBLE, menu.getView().getVisibility());
        RecyclerView list = menu.findViewById(R.id.subtitle_list_view);
        // The row marked isDefault is checked as soon as the menu opens.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.subtitle_check_iv).getVisibility());

        row(list, 0).performClick();
        ((Switch) menu.findViewById(R.id.subtitle_switch)).setChecked(true);
        ((Switch) menu.findViewById(R.id.subtitle_switch)).setChecked(false);
        idleMainLooper(50, MILLISECONDS);
        // Clicking row 0 raises -80022 with its URL, and each switch change raises -80021 with the
        // new state.
        assertEquals(Arrays.asList("-80022 zh.srt", "-80021 true", "-80021 false"), events);
        // Switched off, the chosen row stays marked (and row 1 does not take over).
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.subtitle_check_iv).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.subtitle_check_iv).getVisibility());
    }

    @Test
    public void subtitleMenuWithoutADefaultPicksOnceSwitchedOn() {
        SubtitleMenuComponent menu = shownMenu(subtitle("中文", "zh.srt", false), subtitle("English", "en.srt", false));
        RecyclerView list = menu.findViewById(R.id.subtitle_list_view);
        ((Switch) menu.findViewById(R.id.subtitle_switch)).setChecked(true);
        idleMainLooper(50, MILLISECONDS);
        row(list, 1).performClick();
        idleMainLooper(50, MILLISECONDS);
        // With no default row, switching on raises only -80021 true. A subtitle URL is sent only
        // once a row is clicked.
        assertEquals(Arrays.asList("-80021 true", "-80022 en.srt"), events);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.subtitle_check_iv).getVisibility());
    }

    @Test
    public void outlineListSelectsInNewDataAfterAnOldSelection() {
        Type pages = new TypeToken<ArrayList<RoomOutlineBean>>() {}.getType();
        PPTListAdapter adapter = new PPTListAdapter(activity, PBJsonUtils.gson.fromJson("[{type:1},{type:1},{type:1}]", pages));
        // Row 2 is selected in a three-row list before the data is swapped for two rows, so the
        // old selection lies beyond the new list.
        adapter.updateSelectedItem(2);
        List<RoomOutlineBean> next = PBJsonUtils.gson.fromJson("[{type:1},{type:1}]", pages);
        adapter.setNewData(next);
        adapter.updateSelectedItem(0);
        assertTrue(next.get(0).isSelected);
    }

    @Test
    public void roomOutlineTabsSeekToTheClickedPoint() {
        IBJYVideoPlayer player = new IBJYVideoPlayer();
        // The player is attached before the container is hosted, and it is the player that the
        // clicked point seeks.
        container.attachVideoPlayer(player);
        host();
        RoomOutlineComponent outline = new RoomOutlineComponent(activity);
        container.addComponent(outline.getKey(), outline);
        List<RoomOutlineBean> points = PBJsonUtils.gson.fromJson("[{\"doc_id\":\"d\",\"type\":1,\"text\":\"Intro\",\"offset_timestamp_ms\":61500}]",
                new TypeToken<ArrayList<RoomOutlineBean>>() {}.getType());
        LPKeyFrameModel mark = new LPKeyFrameModel();
        mark.timeOffset = "00:00:10";
        mark.desc = "mark";
        Bundle data = new Bundle();
        data.putSerializable("room_outline_data", new ArrayList<>(points));
        data.putSerializable("mark_data", new ArrayList<>(Arrays.asList(mark)));
        // The outline and mark data reach the component through a container custom event, not
        // through a direct call.
        container.sendCustomEvent(-80029, data);
        Bundle show = new Bundle();
        show.putInt("req_toggle_menu", -80030);
        // Showing the menu takes -80023 with req_toggle_menu set to -80030.
        outline.onComponentEvent(-80023, show);
        idleMainLooper(50, MILLISECONDS);

        assertEquals(View.VISIBLE, outline.findViewById(R.id.bjplayer_rl_room_outline_container).getVisibility());
        TabLayout tabs = outline.findViewById(R.id.tab_layout);
        // The marks tab comes first and the slides tab second.
        assertEquals("打点", tabs.getTabAt(0).getText());
        assertEquals("课件", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        idleMainLooper(50, MILLISECONDS);
        PPTPointsFragment pptPoints = null;
        // The slide points list belongs to whichever PPTPointsFragment the activity's fragment
        // manager holds after the tab is selected.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PPTPointsFragment) pptPoints = (PPTPointsFragment) f;
        }
        RecyclerView list = pptPoints.getView().findViewById(R.id.recycler_view);
        row(list, 0).performClick();
        // The click does not seek at once; the seek happens only after the looper runs for 400 ms.
        assertEquals(0, player.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 61.5 s rounds up; the screen saw the seek request first.
        assertEquals(62, player.getCurrentPosition());
        assertEquals(Arrays.asList("-80002 62"), events);
    }
}
