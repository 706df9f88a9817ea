/*
 * Base for toolbar windows, which reach the screen's router when the context is a RouterListener.
 */
package com.baijiayun.groupclassui.window.toolbar;

import android.content.Context;

import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.groupclassui.global.RouterListener;
import com.baijiayun.liveuibase.base.BaseWindow;

/**
 * A whiteboard toolbar window: its view is made in the constructor; what it picks goes out on the
 * screen's router.
 */
public abstract class ToolbarBaseWindow extends BaseWindow {
    /**
     * Set only after super(context) returns, so anything BaseWindow's constructor runs sees it as
     * null; it also stays null for other contexts.
     */
    protected IRouter iRouter;

    public ToolbarBaseWindow(Context context) {
        super(context);
        if (context instanceof RouterListener) {
            iRouter = ((RouterListener) context).getRouter();
        }
    }
}
