/*
 * Exposes a looping image banner to React Native JavaScript as a native view. A JSON string prop
 * is parsed with Gson into a list that the pager shows and auto-plays, and a tap on a page is sent
 * back to JavaScript as a bubbling event carrying the page position. createViewInstance sets up
 * the adapter and drawable indicator once per view. setData can run many times and does nothing
 * when the same string arrives again.
 */
package com.dranevia.manager;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dranevia.R;
import com.dranevia.widget.DrawableIndicator;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.gson.Gson;
import com.zhpan.bannerview.BannerViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.BannerAdapter;

import java.util.List;
import java.util.Map;

public class BannerManager extends ViewGroupManager<BannerViewPager> {

  /**
   * Native event name; getExportedCustomBubblingEventTypeConstants maps it to the JavaScript prop
   * onItemClick.
   */
  private static final String TOP_ITEM_CLICK = "topClickPosition";

  @ReactProp(name = "data")
  public void setData(BannerViewPager pager, String data) {

    Log.d("setData",data+"");
    // A null prop leaves the current pages and loop untouched.
    if (data == null) {
      return;
    }
    // The tag holds the last JSON string applied, so an identical string sent again on a re-render
    // doesn't restart the loop or reset the page.
    if (data.equals(pager.getTag())) {
      return;
    }
    // Raw List, so Gson produces its default element types, such as maps for JSON objects;
    // BannerAdapter has to read that form.
    List dataBean = new Gson().fromJson(data, List.class);
    // The loop is stopped before the data is swapped and restarted afterwards with a 3000 ms
    // interval.
    pager.stopLoop();
    pager.setData(dataBean);
    pager.setTag(data);
    pager.setInterval(3000);
    pager.setAutoPlay(true);
    pager.startLoop();
    // Posted to run after this update: the pager is measured and laid out again at its existing
    // size and position, so the new pages are laid out without waiting for another pass from React
    // Native.
    pager.post(() -> {
      pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
      pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
    });
  }

  private WritableMap serializeEventData(int position) {
    WritableMap event = Arguments.createMap();
    event.putInt("position", position);
    return event;
  }

  @Override
  public void addEventEmitters(@NonNull final ThemedReactContext reactContext,
      @NonNull final BannerViewPager viewPager) {
    super.addEventEmitters(reactContext, viewPager);
    // The position comes from the pager's click listener, and the event targets this view's React
    // tag.
    viewPager.setOnPageClickListener(position -> reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewPager.getId(),
        TOP_ITEM_CLICK,
        serializeEventData(position)));
  }

  @NonNull
  @Override
  public BannerViewPager createViewInstance(@NonNull ThemedReactContext reactContext) {
    BannerViewPager mBannerView = new BannerViewPager<>(reactContext);
    BannerAdapter viewHolderCreator = new BannerAdapter();
    mBannerView.setAdapter(viewHolderCreator);
    DrawableIndicator drawableView = new DrawableIndicator(reactContext);
    // Sizes are converted from dp: a gap of 3, then sizes of 5 by 5 and 18 by 5, passed with the
    // normal and focus drawables.
    drawableView.setIndicatorGap(BannerManager.dip2px(reactContext, 3))
        .setIndicatorDrawable(R.drawable.banner_indicator_nornal, R.drawable.banner_indicator_focus)
        .setIndicatorSize(BannerManager.dip2px(reactContext, 5), BannerManager.dip2px(reactContext, 5),
            BannerManager.dip2px(reactContext, 18), BannerManager.dip2px(reactContext, 5));
    mBannerView.setCanLoop(true).setIndicatorView(drawableView)
        .setIndicatorMargin(0, 0, 0, BannerManager.dip2px(reactContext, 30))
        .setIndicatorSlideMode(0)
        .setIndicatorVisibility(View.VISIBLE)
        .setIndicatorGravity(0);
    return mBannerView;
  }

  @NonNull
  @Override
  public String getName() {
    return "RCTBannerManager";
  }

  @Nullable
  @Override
  public Map getExportedCustomBubblingEventTypeConstants() {
    return MapBuilder.builder()
        .put(TOP_ITEM_CLICK, MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onItemClick")))
        .build();
  }

  /**
   * Rounds to the nearest pixel: at density 2.75, 5 dp gives 5 * 2.75 + 0.5 = 14.25, which is cast
   * to 14.
   */
  private static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }
}
