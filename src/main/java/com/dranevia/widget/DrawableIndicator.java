/*
 * A page indicator that the indicator library drives through setPageSize and onPageSelected, while
 * its own setters choose the drawables, sizes and gap. It lays the marks out left to right and
 * draws the selected page at its own size. The width it measures is exactly the width of that row.
 */
package com.dranevia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zhpan.indicator.base.IIndicator;

/**
 * 轮播图指示器：每页画一个图片，当前页用选中的图片和尺寸
 */
public class DrawableIndicator extends View implements IIndicator {

  private int pageSize;
  private int current;
  private int gap;
  private Drawable normalDrawable;
  private Drawable checkedDrawable;
  private int normalWidth, normalHeight, checkedWidth, checkedHeight;

  public DrawableIndicator(Context context) {
    super(context);
  }

  public DrawableIndicator setIndicatorGap(int gap) {
    this.gap = gap;
    // Gap, sizes and page count change the measured width, so they request a layout; the drawables
    // and the selection only need a redraw.
    requestLayout();
    return this;
  }

  public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes) {
    normalDrawable = getContext().getDrawable(normalRes);
    checkedDrawable = getContext().getDrawable(checkedRes);
    invalidate();
    return this;
  }

  public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
    this.normalWidth = normalWidth;
    this.normalHeight = normalHeight;
    this.checkedWidth = checkedWidth;
    this.checkedHeight = checkedHeight;
    requestLayout();
    return this;
  }

  @Override
  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
    requestLayout();
  }

  @Override
  public void onPageSelected(int position) {
    current = position;
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The measure specs are ignored. Example: 5 pages, a selected width of 20, a normal width of 8
    // and a gap of 6 give 20 + 4 * (8 + 6) = 76. The height is the taller of the two heights.
    int width = pageSize == 0 ? 0 : checkedWidth + (pageSize - 1) * (normalWidth + gap);
    setMeasuredDimension(width, Math.max(normalHeight, checkedHeight));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int left = 0;
    for (int i = 0; i < pageSize; i++) {
      boolean checked = i == current;
      Drawable drawable = checked ? checkedDrawable : normalDrawable;
      int w = checked ? checkedWidth : normalWidth;
      int h = checked ? checkedHeight : normalHeight;
      // Each mark is centred vertically. A missing drawable leaves its slot empty but still takes
      // its width and gap, and a current outside 0..pageSize-1 draws every mark as normal.
      int top = (getHeight() - h) / 2;
      if (drawable != null) {
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(canvas);
      }
      left += w + gap;
    }
  }
}
