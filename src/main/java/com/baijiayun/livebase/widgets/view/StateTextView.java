/*
 * A text view whose alpha follows its enabled and pressed states.
 */
package com.baijiayun.livebase.widgets.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that dims while pressed or disabled.
 */
public class StateTextView extends AppCompatTextView {
    public StateTextView(Context context) {
        super(context);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // This runs on every drawable state change, so alpha tracks the state. Disabled or pressed
        // gives 0.5, otherwise 1. Any alpha set elsewhere is overwritten at the next change.
        setAlpha(!isEnabled() || isPressed() ? 0.5f : 1f);
    }
}
