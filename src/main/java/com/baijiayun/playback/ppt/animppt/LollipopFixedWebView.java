/*
 * WebView whose constructors pass the given context through fixedContext before it reaches
 * WebView. Views built in code and views inflated from XML get the same substitution.
 */
package com.baijiayun.playback.ppt.animppt;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The animated PPT's WebView. On Android 5.x a WebView built on an AppCompat context crashes while
 * loading its resources; it gets a plain configuration context there.
 */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        this(context, null);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixedContext(context), attrs);
    }

    private static Context fixedContext(Context context) {
        // Only on API 21 and 22 is the context swapped, for a configuration context made from a
        // new, default Configuration. Every other level keeps the caller's context unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
