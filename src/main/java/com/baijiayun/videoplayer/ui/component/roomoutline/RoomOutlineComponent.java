/*
 * Shows a playback outline panel with up to two tabs: key-frame marks and PPT points. Its content
 * is built from a custom event that delivers both lists. Clicking a row in either tab schedules a
 * seek through one shared runnable with a 300 ms delay, so quick repeated clicks lead to a single
 * seek to the last offset clicked. PPT page-change events move the selected PPT point, and player
 * progress events move the selected mark. Component events open or close the panel.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baijiayun.playback.bean.models.LPKeyFrameModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.ppt.animppt.LPAnimChangeModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutRoomOutlineComponentBinding;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomOutlineComponent extends BaseComponent {

  private List<RoomOutlineBean> roomOutlineBeanList = new ArrayList<>();

  private List<LPKeyFrameModel> keyFrameModelList = new ArrayList<>();

  private PPTPointsFragment pptPointsFragment;

  private MarkFragment markFragment;

  private BjyPbLayoutRoomOutlineComponentBinding binding;

  public RoomOutlineComponent(Context context) {
    super(context);
    // The binding wraps the view returned by getView(), so the layout's views can be reached by
    // field instead of by findViewById.
    binding = BjyPbLayoutRoomOutlineComponentBinding.bind(getView());
  }

  private void initViewPager() {
    binding.closeIv.setOnClickListener(v -> binding.bjplayerRlRoomOutlineContainer.setVisibility(View.GONE));
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    // The tab strip and its divider are shown only when both lists have entries; with a single tab
    // the pager shows that page alone.
    if (roomOutlineBeanList.isEmpty() || keyFrameModelList.isEmpty()) {
      binding.viewDiv.setVisibility(View.GONE);
      binding.tabLayout.setVisibility(View.GONE);
    }
    // When both tabs exist, the marks tab comes first, and the titles list is filled in the same
    // order as the fragments.
    if (!keyFrameModelList.isEmpty()) {
      fragments.add(markFragment = MarkFragment.Companion.newInstance(keyFrameModelList));
      titles.add(getContext().getString(R.string.bjy_pb_playback_points_mark));
    }
    if (!roomOutlineBeanList.isEmpty()) {
      fragments.add(pptPointsFragment = PPTPointsFragment.Companion.newInstance(roomOutlineBeanList));
      titles.add(getContext().getString(R.string.bjy_pb_playback_ppt_points));
    }
    // One runnable is shared by both tabs. Removing it before posting restarts the 300 ms delay,
    // and it keeps only the latest offset. Each listener returns null because the listener type
    // expects a return value.
    final SeekEventRunnable seekEventRunnable = new SeekEventRunnable();
    if (markFragment != null) {
      markFragment.setOnItemClickListener((view, timeOffset) -> {
        seekEventRunnable.setSeekProgress(timeOffset);
        getView().removeCallbacks(seekEventRunnable);
        getView().postDelayed(seekEventRunnable, 300);
        return null;
      });
    }
    if (pptPointsFragment != null) {
      pptPointsFragment.setOnItemClickListener((view, timeOffset) -> {
        seekEventRunnable.setSeekProgress(timeOffset);
        getView().removeCallbacks(seekEventRunnable);
        getView().postDelayed(seekEventRunnable, 300);
        return null;
      });
    }
    int normalTextColor = Color.parseColor("#99FFFFFF");
    int selectedTextColor = Color.WHITE;
    binding.tabLayout.setTabTextColors(normalTextColor, selectedTextColor);

    // The host context must be a FragmentActivity for this cast to succeed.
    FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
    binding.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
      @Override
      public int getCount() {
        return fragments.size();
      }

      @NonNull
      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Nullable
      @Override
      public CharSequence getPageTitle(int position) {
        return titles.get(position);
      }
    });
    binding.tabLayout.setupWithViewPager(binding.viewPager);
  }

  @Override
  public void onComponentEvent(int type, Bundle bundle) {
    super.onComponentEvent(type, bundle);
    if (type == -80023) {
      // The default of -1 matches neither case, so a bundle without this key leaves the panel as
      // it is.
      switch (bundle.getInt("req_toggle_menu", -1)) {
        case -80030: {
          binding.bjplayerRlRoomOutlineContainer.setVisibility(View.VISIBLE);
          break;
        }
        case -80027: {
          binding.bjplayerRlRoomOutlineContainer.setVisibility(View.GONE);
          break;
        }
      }
    } else if (type == -80034) {
      binding.bjplayerRlRoomOutlineContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public View onCreateComponentView(Context context) {
    return View.inflate(context, R.layout.bjy_pb_layout_room_outline_component, null);
  }

  @Override
  public void onCustomEvent(int eventCode, Bundle data) {
    super.onCustomEvent(eventCode, data);
    if (eventCode == -80029) {
      Serializable outlineData = data.getSerializable("room_outline_data");
      Serializable markData = data.getSerializable("mark_data");
      // A missing list keeps its earlier contents rather than clearing it, and the pager is built
      // only after both fields are settled.
      if (outlineData != null) roomOutlineBeanList = (List<RoomOutlineBean>) outlineData;
      if (markData != null) keyFrameModelList = (List<LPKeyFrameModel>) markData;
      initViewPager();
      // A page change cached before the outline arrived is applied right after the pager is built,
      // so the PPT tab opens on the current page.
      LPAnimChangeModel currentPPTChange = (LPAnimChangeModel) data.getSerializable("page_change_cache");
      if (currentPPTChange != null) onPageChange(currentPPTChange.docId, currentPPTChange.offsetTimeStampMs);
    } else if (eventCode == -80031) {
      onPageChange(data.getString("doc_id"), data.getInt("offset_timestamp_ms"));
    }
  }

  @Override
  public void setKey() {
    key = "room_outline_component";
  }

  /**
   * Skips entries of type 0 and entries for other documents. At the first remaining entry whose
   * offset is later than the current time, it selects the list entry just before it, or entry 0 if
   * it is the first. If the loop reaches the last index on a remaining entry, that entry is
   * selected. Example: same-doc offsets 0, 5000, 10000, 20000 with time 12000 select index 2; with
   * time 25000 they select index 3.
   */
  private void onPageChange(String docId, int offsetTimeStampMs) {
    // Negative times are clamped to 0 so they compare as the start of playback.
    offsetTimeStampMs = Math.max(0, offsetTimeStampMs);
    for (int i = 0; i < roomOutlineBeanList.size(); i++) {
      if (roomOutlineBeanList.get(i).getType() == 0 || !TextUtils.equals(roomOutlineBeanList.get(i)
          .getDocId(), docId)) {
        continue;
      }
      if (offsetTimeStampMs < roomOutlineBeanList.get(i).getOffsetTimeStampMs()) {
        if (pptPointsFragment != null) {
          if (i == 0) {
            pptPointsFragment.updateSelectedItem(0);
          } else {
            pptPointsFragment.updateSelectedItem(i - 1);
          }
        }
        return;
      }
      if (i == roomOutlineBeanList.size() - 1) {
        if (pptPointsFragment != null) {
          pptPointsFragment.updateSelectedItem(i);
        }
        return;
      }
    }
  }

  @Override
  public void onPlayerEvent(int eventCode, Bundle data) {
    super.onPlayerEvent(eventCode, data);
    if (eventCode == -99019 || eventCode == -99014) {
      int player_time = data.getInt("int_data");
      int index = 0;
      // The list is sorted in place by parsed time offset on every progress event, which the
      // backward scan below relies on.
      Collections.sort(keyFrameModelList, (o1, o2) -> VideoPlayerUtils.parseDuration(o1.timeOffset) - VideoPlayerUtils.parseDuration(o2.timeOffset));
      // Scanning from the end finds the last mark at or before the playback time. Example: offsets
      // of 10, 60 and 120 with a time of 70 select index 1. A time earlier than every mark falls
      // back to index 0.
      for (int i = keyFrameModelList.size() - 1; i >= 0; i--) {
        if (player_time >= VideoPlayerUtils.parseDuration(keyFrameModelList.get(i).timeOffset)) {
          index = i;
          break;
        }
      }
      if (markFragment != null) {
        markFragment.updateSelectedItem(index);
      }
    }
  }

  /**
   * A runnable that sends the stored offset as an int_data seek request when run.
   */
  public class SeekEventRunnable implements Runnable {

    public SeekEventRunnable() {
    }

    public SeekEventRunnable(int progress) {
      this.seekProgress = progress;
    }

    private int seekProgress;

    @Override
    public void run() {
      // A negative offset sends no seek; the no-argument constructor leaves the offset at 0.
      if (seekProgress < 0) {
        return;
      }
      Bundle bundle = BundlePool.obtain();
      bundle.putInt("int_data", seekProgress);
      requestSeek(bundle);
    }

    public void setSeekProgress(int seekProgress) {
      this.seekProgress = seekProgress;
    }
  }

}
