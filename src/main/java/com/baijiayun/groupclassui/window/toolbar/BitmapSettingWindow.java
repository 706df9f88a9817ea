/*
 * Builds the bitmap editing toolbar panel: a seek bar that sends a scale value, plus buttons that
 * change layer order or erase. Each control publishes on a router subject inherited from the base
 * window. The layout is wrap-sized, and init runs once from the constructor after the base
 * constructor returns.
 */
package com.baijiayun.groupclassui.window.toolbar;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.LayerDrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.livebase.utils.ThemeDataUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class BitmapSettingWindow extends ToolbarBaseWindow {
    /**
     * True only between the user pressing and releasing the seek bar, so progress set by code is
     * not published.
     */
    private AtomicBoolean isStartTracking = new AtomicBoolean(false);

    public BitmapSettingWindow(Context context) {
        super(context);
        init();
    }


    @Override
    public View onCreateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.activity_bitmap_setting_window, null);
        FrameLayout.LayoutParams layoutParams = new
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }


    private void init() {
        SeekBar bar = (SeekBar) $.id(R.id.activity_bitmap_setting_bar).view();
        // The track is a white rounded line with 20 dp corners and a 2 dp white stroke.
        Drawable trackShape = new DrawableBuilder().line().cornerRadius(UtilsKt.getDp(20)).
                solidColor(ContextCompat.getColor(context, R.color.bjysc_white)).
                strokeWidth(UtilsKt.getDp(2)).strokeColor(ContextCompat.getColor(context,
                        R.color.bjysc_white)).build();
        Drawable progressShape = new DrawableBuilder().line().cornerRadius(UtilsKt.getDp(20)).
                solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
                        R.attr.base_theme_live_product_color)).
                strokeWidth(UtilsKt.getDp(2)).strokeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
                        R.attr.base_theme_live_product_color)).build();
        // The theme-coloured progress shape is clipped horizontally around the centre, so as the
        // level rises it grows outward from the middle toward both ends.
        ClipDrawable clipDrawable = new ClipDrawable(progressShape, Gravity.CENTER, ClipDrawable.HORIZONTAL);

        // The track is added first so it is drawn beneath the clipped progress layer.
        Drawable layerDrawable = new LayerDrawableBuilder().
                add(trackShape).add(clipDrawable).build();
        bar.setProgressDrawable(layerDrawable);

        ((SeekBar) $.id(R.id.activity_bitmap_setting_bar).view()).
                setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Forwards the raw progress as the scale value only while a touch is being
                        // tracked.
                        if (isStartTracking.get())
                            iRouter.getSubjectByKey(EventKey.BitmapShapeScale).onNext(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        isStartTracking.set(true);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        isStartTracking.set(false);
                    }
                });

        // Layer codes published on BitmapShapeLayerSwitch: 0 moves up one layer, 1 down one layer,
        // 2 to the top, 3 to the bottom.
        $.id(R.id.activity_bitmap_setting_down_layer).
                clicked(v -> iRouter.getSubjectByKey(EventKey.BitmapShapeLayerSwitch).onNext(1));
        $.id(R.id.activity_bitmap_setting_to_bottom).
                clicked(v -> iRouter.getSubjectByKey(EventKey.BitmapShapeLayerSwitch).onNext(3));
        $.id(R.id.activity_bitmap_setting_up_layer).
                clicked(v -> iRouter.getSubjectByKey(EventKey.BitmapShapeLayerSwitch).onNext(0));
        $.id(R.id.activity_bitmap_setting_to_top).
                clicked(v -> iRouter.getSubjectByKey(EventKey.BitmapShapeLayerSwitch).onNext(2));
        $.id(R.id.activity_bitmap_setting_clear).
                clicked(v -> iRouter.getSubjectByKey(EventKey.BitmapShapeErase).onNext(true));
    }


}
