/*
 * Chainable toast: setText returns the same instance, and show displays a short centred toast of
 * the last text set, as often as it is called.
 */
package com.baijiayun.liveuibase.utils;

import android.content.Context;
import android.widget.Toast;

import com.baijiayun.bjyutils.toast.ToastCompat;

public class ToastUtil {
    private final Context context;
    private String text;

    public ToastUtil(Context context) {
        this.context = context;
    }

    public ToastUtil setText(String text) {
        this.text = text;
        return this;
    }

    public void show() {
        ToastCompat.showToastCenter(context, text, Toast.LENGTH_SHORT);
    }
}
