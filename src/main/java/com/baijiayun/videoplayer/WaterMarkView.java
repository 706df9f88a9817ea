/*
 * Places a watermark image in one corner of a FrameLayout parent, positioned relative to the video
 * content area. The caller sets the watermark, the aspect ratio and the view size, and then calls
 * loadWatermarkImage. That method measures the content area with an AspectMeasurer, loads the
 * bitmap through Glide on first use, and then runs layoutWatermark. layoutWatermark sizes the
 * image from the view size and builds margins and gravity from the watermark position. The bitmap
 * and layout params are kept in fields and reused on later calls, for example after a resize.
 */
package com.baijiayun.videoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.render.AspectRatio;

public class WaterMarkView extends AppCompatImageView {
    public FrameLayout.LayoutParams layoutParams;
    public Bitmap bitmap;
    public int contentWidth;
    public int contentHeight;
    public int viewWidth;
    public int viewHeight;
    public VideoItem.WaterMark waterMark;
    public AspectMeasurer measurer = new AspectMeasurer();

    public WaterMarkView(Context context) {
        super(context);
    }

    public void measureWidth(int wms, int hms) {
        measurer.measureWidth(wms, hms);
    }

    public void measureHeight(int wms, int hms) {
        measurer.measureHeight(wms, hms);
    }

    public final void layoutWatermark() {
        // Each side is the smaller of the bitmap's size and one twentieth of the view, and the
        // result is passed through UtilsKt.getDp. For example, a 200-px-wide bitmap in a 1920-wide
        // view gives min(200, 96) = 96.
        int targetWidth = Math.min(bitmap.getWidth(), viewWidth / 20);
        int targetHeight = Math.min(bitmap.getHeight(), viewHeight / 20);
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(UtilsKt.getDp(targetWidth), UtilsKt.getDp(targetHeight));
        } else {
            layoutParams.width = UtilsKt.getDp(targetWidth);
            layoutParams.height = UtilsKt.getDp(targetHeight);
        }
        int horizontalMargin;
        int verticalMargin;
        // When the content size is known, the margin adds the letterbox gap so the mark sits
        // inside the video. For example, width 1920 with content 1440 gives 1920/32 +
        // (1920-1440)/2 = 60 + 240 = 300.
        if (contentHeight > 0 && contentWidth > 0) {
            horizontalMargin = viewWidth / 32 + (viewWidth - contentWidth) / 2;
            verticalMargin = viewHeight / 32 + (viewHeight - contentHeight) / 2;
        } else {
            horizontalMargin = viewWidth / 32;
            verticalMargin = viewHeight / 32;
        }
        // A missing or unknown position is null here; as in the default case, nothing is applied.
        if (waterMark.pos == null) return;
        switch (waterMark.pos) {
            case LEFT_TOP:
                layoutParams.setMargins(horizontalMargin, verticalMargin, 0, 0);
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                break;
            case RIGHT_TOP:
                layoutParams.setMargins(0, verticalMargin, horizontalMargin, 0);
                layoutParams.gravity = Gravity.END | Gravity.TOP;
                break;
            case RIGHT_BOTTOM:
                layoutParams.setMargins(0, 0, horizontalMargin, verticalMargin);
                layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                break;
            case LEFT_BOTTOM:
                layoutParams.setMargins(horizontalMargin, 0, 0, verticalMargin);
                layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                break;
            default:
                return;
        }
        // The image and params are applied only for the four known corners, because the null check
        // and the default case return before this point.
        setImageBitmap(bitmap);
        setLayoutParams(layoutParams);
        // The same params are set again on the view's message queue, after the call above has
        // returned.
        post(() -> applyLayoutParams());
    }

    private void applyLayoutParams() {
        setLayoutParams(layoutParams);
    }

    public void setWaterMark(VideoItem.WaterMark waterMark) {
        this.waterMark = waterMark;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        measurer.setAspectRatio(aspectRatio);
    }

    public void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    /**
     * setWaterMark and setViewSize must come first: waterMark.url and waterMark.pos are read
     * without null checks, and the view size bounds both the measurement and the watermark size.
     */
    public void loadWatermarkImage() {
        int widthSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.AT_MOST);
        // The content size is the size the measurer picks within the view bounds under AT_MOST
        // specs, and it is read back for the margin calculation.
        measurer.measure(widthSpec, heightSpec);
        contentWidth = measurer.getMeasuredWidth();
        contentHeight = measurer.getMeasuredHeight();
        // Only the first call loads the image. Later calls reuse the cached bitmap and just lay
        // out again with the new sizes.
        if (bitmap == null) {
            SimpleTarget<Bitmap> customTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    bitmap = resource;
                    layoutWatermark();
                }
            };
            Glide.with(this).asBitmap().load(waterMark.url).into(customTarget);
        } else {
            layoutWatermark();
        }
    }

}
