/*
 * Adds anchor placement and lifecycle-bound dismissal to PopupWindow. A subclass calls createView
 * once with its content, which ends by calling initViewDataHashMap. initCustomOffset and
 * setDirectionMode set how show places the popup, and a Lifecycle passed in dismisses it on
 * destroy.
 */
package com.baijiayun.liveuibase.widgets.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.screen.DisplayUtils;

/**
 * A popup placed beside its anchor: below it (direction 1) or above it (-1), moved by the custom
 * offset (dp). With a lifecycle it closes when that is destroyed.
 */
public abstract class BaseAutoArrangePopupWindow extends PopupWindow implements LifecycleObserver {
    protected Context context;
    private int offsetX;
    private int offsetY;
    /**
     * Any value of 0 or more shows the popup below the anchor; a negative value shows it above.
     */
    private int directionMode = 1;

    public BaseAutoArrangePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public BaseAutoArrangePopupWindow(Context context, Lifecycle lifecycle) {
        this(context);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onLifecycleDestroy() {
        dismiss();
    }

    public void initCustomOffset(int offsetXDp, int offsetYDp) {
        // Converted to px once here, because showAsDropDown takes px.
        offsetX = UtilsKt.getDp(offsetXDp);
        offsetY = UtilsKt.getDp(offsetYDp);
    }

    public void createView(View contentView, boolean focusable) {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(focusable);
        // A touch outside closes the popup; the transparent background leaves only the content
        // visible.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Called last, after the content and sizes are set.
        initViewDataHashMap();
    }

    public void setDirectionMode(int directionMode) {
        this.directionMode = directionMode;
    }

    public abstract void initViewDataHashMap();

    public void show(View anchorView) {
        showWithViewOfDirection(anchorView, directionMode);
    }

    public void showWithViewOfDirection(View anchorView, int direction) {
        if (direction >= 0) {
            showAsDropDown(anchorView, offsetX, offsetY);
        } else {
            int contentHeight = DisplayUtils.getUnDisplayViewSize(getContentView())[1];
            // Example in px: an anchor 100 high, content 200 high and offsetY 8 give yoff -308, so
            // the popup's bottom sits 8 above the anchor's top. offsetY therefore moves the popup
            // away from the anchor in both directions. Entry [1] of getUnDisplayViewSize supplies
            // the content height.
            showAsDropDown(anchorView, offsetX, -(anchorView.getHeight() + contentHeight) - offsetY);
        }
    }
}
