/*
 * A WebView that remembers the action mode returned by startActionMode, so dismissAction can
 * finish it later and forget it.
 */
package com.dranevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.WebView;

/**
 * The book page's WebView: it keeps the text-selection action mode it opens, so the page can close
 * it before the view goes away.
 */
public class BookWebView extends WebView {

    private ActionMode actionMode;

    public BookWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // The mode is stored as well as returned, so callers see no change; each new mode replaces
        // the one kept before.
        actionMode = super.startActionMode(callback, type);
        return actionMode;
    }

    /** Closes the text-selection action mode, if one is open. */
    public void dismissAction() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }
}
