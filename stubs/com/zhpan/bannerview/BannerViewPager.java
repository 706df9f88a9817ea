// Stand-in for com.zhpan.bannerview.BannerViewPager (not served on Maven Central): a ViewPager2 of
// pages from a BaseBannerAdapter, an optional auto-play loop and an indicator view over the pages.
package com.zhpan.bannerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private IIndicator indicator;
    private boolean canLoop;
    private boolean autoPlay;
    private int interval = 3000;
    private final int[] indicatorMargin = new int[4];
    private int indicatorGravity;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // With looping on, the last page wraps to page 0 by scrolling back across all the
                // pages. The library instead gives its adapter a very large item count, so looping
                // pages keep moving forward.
                viewPager.setCurrentItem(canLoop ? next % count : Math.min(next, count - 1), true);
            }
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        if (this.indicator != null) {
            removeView((View) this.indicator);
        }
        this.indicator = indicator;
        addView((View) indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        placeIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin[0] = left;
        indicatorMargin[1] = top;
        indicatorMargin[2] = right;
        indicatorMargin[3] = bottom;
        placeIndicator();
        return this;
    }

    /** 0: slides normally; the stand-in has no other mode. */
    public BannerViewPager<T> setIndicatorSlideMode(int mode) {
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        if (indicator != null) {
            ((View) indicator).setVisibility(visibility);
        }
        return this;
    }

    /** 0: centred, 2: start, 4: end (bottom of the banner in each case). */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        placeIndicator();
        return this;
    }

    private void placeIndicator() {
        if (indicator == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) ((View) indicator).getLayoutParams();
        lp.setMargins(indicatorMargin[0], indicatorMargin[1], indicatorMargin[2], indicatorMargin[3]);
        lp.gravity = Gravity.BOTTOM | (indicatorGravity == 2 ? Gravity.START
                : indicatorGravity == 4 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        ((View) indicator).setLayoutParams(lp);
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        adapter.clickListener = listener;
        return this;
    }

    public void setData(List<T> list) {
        adapter.data.clear();
        if (list != null) {
            adapter.data.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (indicator != null) {
            indicator.setPageSize(adapter.data.size());
            indicator.onPageSelected(viewPager.getCurrentItem());
        }
    }

    public List<T> getData() {
        return new ArrayList<>(adapter.data);
    }


    public void startLoop() {
        stopLoop();
        if (autoPlay) {
            postDelayed(loop, interval);
        }
    }

    public void stopLoop() {
        removeCallbacks(loop);
    }
}
