/*
 * Shows a subtitle menu made of an on/off switch and a list of subtitles, one of which is marked
 * as chosen. The switch and the list share selectedPosition: its sign follows the switch and its
 * magnitude picks the marked row, so turning the switch off and on keeps the choice. Switch
 * changes and row clicks go out to other components through notifyComponentEvent. The panel is
 * shown or hidden by incoming component events and by a single tap.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.bean.SubtitleItem;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.listener.OnTouchGestureListener;

import java.util.List;

public class SubtitleMenuComponent extends BaseComponent implements OnTouchGestureListener {

  // 1-based index of the selected subtitle; negative while subtitles are switched off; 0 while
  // none is chosen
  private int selectedPosition = 0;

  /**
   * The list supplied to the constructor; the adapter reads it directly for the row count and row
   * contents.
   */
  private List<SubtitleItem> subtitleItemList;

  /**
   * Read by the row click handler, so a click while nothing is chosen is applied only if the
   * switch is on.
   */
  private Switch subtitleSwitch;

  private SubtitleAdapter subtitleAdapter;

  public SubtitleMenuComponent(Context context, List<SubtitleItem> subtitleItemList) {
    super(context);
    this.subtitleItemList = subtitleItemList;
    initView();
  }

  private void initView() {
    subtitleSwitch = findViewById(R.id.subtitle_switch);
    final RecyclerView subtitleRv = findViewById(R.id.subtitle_list_view);
    subtitleRv.setLayoutManager(new LinearLayoutManager(getContext()));
    // The listener refers to subtitleAdapter, which is assigned a few lines below; this is fine
    // because the callback runs only when the checked state changes.
    subtitleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      notifyComponentEvent(-80021, BundlePool.obtain(isChecked));

      // Only the sign flips, so the chosen row is kept; for example 3 becomes -3 when the switch
      // is turned off and 3 again when it is turned on, while 0 stays 0.
      selectedPosition = isChecked ? Math.abs(selectedPosition) : -Math.abs(selectedPosition);
      // Rebinding is needed because the click rule depends on the new sign.
      subtitleAdapter.notifyDataSetChanged();
    });
    subtitleRv.setAdapter(subtitleAdapter = new SubtitleAdapter());
    // The first item flagged isDefault becomes the starting choice, stored 1-based; if no item is
    // flagged the value stays 0, and Math.abs(0) - 1 = -1 matches no row, so nothing is marked.
    for (int i = 0; i < subtitleItemList.size(); i++) {
      if (subtitleItemList.get(i).isDefault) {
        selectedPosition = i + 1;
        break;
      }
    }
  }

  @Override
  public void onComponentEvent(int eventCode, Bundle bundle) {
    super.onComponentEvent(eventCode, bundle);
    // The toggle request shows the panel only if the flag is true and the panel is currently GONE;
    // a visible panel, or a false flag, ends up GONE.
    if (eventCode == -80020) {
      boolean enableToggle = bundle.getBoolean("req_toggle_subtitle");
      getView().setVisibility(enableToggle && getView().getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    } else if (eventCode == -80034) {
      getView().setVisibility(View.GONE);
    }
  }

  @Override
  public View onCreateComponentView(Context context) {
    return View.inflate(context, R.layout.bjy_pb_layout_subtitle_menu_component, null);
  }

  @Override
  public void onDown(MotionEvent e) {

  }

  @Override
  public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

  }

  /**
   * A single tap anywhere only closes the menu; it never opens it.
   */
  @Override
  public void onSingleTapUp(MotionEvent e) {
    if (getView().getVisibility() == View.VISIBLE) {
      getView().setVisibility(View.GONE);
    }
  }

  @Override
  public void onDoubleTap(MotionEvent e) {

  }

  @Override
  public void onEndGesture() {

  }

  @Override
  public void setKey() {
    key = "subtitle_menu_component";
  }

  @Override
  public void duringComponentTouch(boolean isTouch) {

  }

  /**
   * The adapter has a private constructor and reads the outer component's list and
   * selectedPosition, so it is tied to this component.
   */
  public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.SubtitleViewHolder> {

    private SubtitleAdapter() {
    }

    @Override
    public int getItemCount() {
      return subtitleItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SubtitleViewHolder subtitleViewHolder, int i) {
      final SubtitleItem item = subtitleItemList.get(i);
      subtitleViewHolder.checkedTextView.setText(item.name);
      // Math.abs keeps the chosen row marked while subtitles are off; for example selectedPosition
      // -3 still marks row 2.
      if (Math.abs(selectedPosition) - 1 == i) {
        subtitleViewHolder.checkedTextView.setTextColor(getContext().getResources().getColor(R.color.live_white));
        subtitleViewHolder.checkIv.setVisibility(View.VISIBLE);
      } else {
        subtitleViewHolder.checkedTextView.setTextColor(
            getContext()
                .getResources()
                .getColor(R.color.subtitle_item_unselected_color)
        );
        subtitleViewHolder.checkIv.setVisibility(View.INVISIBLE);
      }
      // The listener captures the bound position i; notifyDataSetChanged after each choice rebinds
      // every row, so each listener is refreshed.
      subtitleViewHolder.itemView.setOnClickListener(v -> {
        // A click changes the subtitle only while the switch is on, that is, while
        // selectedPosition is positive, or zero (none chosen yet) with the switch on.
        if (selectedPosition > 0 || subtitleSwitch.isChecked()) {
          selectedPosition = i + 1;
          notifyDataSetChanged();
          // The item's zhUrl and enUrl are sent as a pair only when both are non-empty; otherwise
          // only item.url is sent.
          Bundle bundle = (!TextUtils.isEmpty(item.zhUrl) && !TextUtils.isEmpty(item.enUrl)) ? BundlePool.obtain(item.zhUrl, item.enUrl) : BundlePool.obtain(item.url);
          notifyComponentEvent(-80022, bundle);
        }
      });
    }

    @NonNull
    @Override
    public SubtitleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      // Passing false for attachToRoot lets RecyclerView attach the row itself while still using
      // the parent's layout params.
      View view = LayoutInflater.from(getContext()).inflate(R.layout.bjy_pb_item_subtitle_menu, viewGroup, false);
      return new SubtitleViewHolder(view);
    }

    /**
     * Holds the name label and the check icon; the row whose index matches the selection gets
     * white text and a visible icon.
     */
    public class SubtitleViewHolder extends RecyclerView.ViewHolder {

      public TextView checkedTextView;
      public ImageView checkIv;

      public SubtitleViewHolder(@NonNull View itemView) {
        super(itemView);
        checkedTextView = itemView.findViewById(R.id.subtitle_text_view);
        checkIv = itemView.findViewById(R.id.subtitle_check_iv);
      }
    }
  }

}
