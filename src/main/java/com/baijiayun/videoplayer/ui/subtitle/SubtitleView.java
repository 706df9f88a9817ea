/*
 * A plain AppCompatTextView with no added behaviour. The one-argument constructor chains to the
 * attribute one with null attributes, so both creation paths run the same code.
 */
package com.baijiayun.videoplayer.ui.subtitle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The line of subtitle text over the video.
 */
public class SubtitleView extends AppCompatTextView {
    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
