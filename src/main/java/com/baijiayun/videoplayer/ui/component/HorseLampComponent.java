/*
 * The lamp shows only after the screen sends custom event -80049 with the config under
 * "videoConfig"; until then the layout stays GONE. Each such event either restyles the TextView or
 * hides the layout again, and the text stays pinned at the top-left of the layout.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.utils.PBUIUtils;

/**
 * The marquee ("horse lamp") over the video: the text and colours of the config's lamp, after
 * PBUIUtils.checkHorseLampConfig; hidden when that gives none.
 */
public class HorseLampComponent extends BaseComponent {

    /**
     * Assigned inside onCreateComponentView during the super constructor. Having no initializer is
     * what keeps that value afterwards.
     */
    private TextView lampTv;

    public HorseLampComponent(Context context) {
        super(context);
    }

    @Override
    public View onCreateComponentView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        lampTv = new TextView(context);
        layout.addView(lampTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        // Hidden from construction until a usable lamp arrives.
        layout.setVisibility(View.GONE);
        return layout;
    }

    @Override
    public void setKey() {
        key = "horse_lamp_component";
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        // Other event codes, and a null bundle, are ignored.
        if (eventCode == -80049 && bundle != null) {
            VideoPlayerConfig config = (VideoPlayerConfig) bundle.getSerializable("videoConfig");
            // Passes null as the first argument. A missing config hides the lamp just as a null
            // result does.
            LPHorseLamp lamp = config == null ? null : PBUIUtils.checkHorseLampConfig(null, config);
            if (lamp == null) {
                getView().setVisibility(View.GONE);
                return;
            }
            lampTv.setText(lamp.value);
            // setTextSize treats fontSize as sp.
            lampTv.setTextSize(lamp.fontSize);
            // Both colours must be strings that Color.parseColor accepts, such as "#RRGGBB" or a
            // known colour name; anything else makes it throw.
            lampTv.setTextColor(Color.parseColor(lamp.color));
            lampTv.setBackgroundColor(Color.parseColor(lamp.backgroundColor));
            getView().setVisibility(View.VISIBLE);
        }
    }
}
