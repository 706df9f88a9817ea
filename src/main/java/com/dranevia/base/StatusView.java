/*
 * Text view used as a page's status notice; its retry action is simply its own click listener.
 */
package com.dranevia.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The page's load-failure notice over its content; a tap on it retries.
 */
public class StatusView extends AppCompatTextView {

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        // Replaces any listener set before, since a view keeps only one click listener.
        setOnClickListener(listener);
    }
}
