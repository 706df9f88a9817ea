/*
 * Holds one optional drawable per view state, set through chained calls, and build adds only the
 * ones that were set to a new StateListDrawable, always in the same order. The list uses the first
 * entry whose states match, so that order also sets priority among the specific states. A disabled
 * view shows the disabled drawable even while pressed. A selected view shows the selected drawable
 * rather than the pressed one.
 */
package com.baijiayun.bjyutils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A StateListDrawable from per-state drawables; the normal one is the fallback.
 */
public class StateListDrawableBuilder {
    private Drawable normal;
    private Drawable selected;
    private Drawable disabled;
    private Drawable pressed;
    private Drawable focused;

    public StateListDrawableBuilder normal(Drawable drawable) {
        normal = drawable;
        return this;
    }

    public StateListDrawableBuilder selected(Drawable drawable) {
        selected = drawable;
        return this;
    }

    public StateListDrawableBuilder disabled(Drawable drawable) {
        disabled = drawable;
        return this;
    }

    public StateListDrawableBuilder pressed(Drawable drawable) {
        pressed = drawable;
        return this;
    }

    public StateListDrawableBuilder focused(Drawable drawable) {
        focused = drawable;
        return this;
    }

    public StateListDrawable build() {
        StateListDrawable drawable = new StateListDrawable();
        // The first matching state wins, so the specific states go before the fallback.
        if (disabled != null) {
            // The minus sign makes the entry match a view whose state_enabled is not set, which
            // means a disabled view.
            drawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        }
        if (selected != null) {
            drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        }
        if (pressed != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (focused != null) {
            drawable.addState(new int[]{android.R.attr.state_focused}, focused);
        }
        if (normal != null) {
            // An empty state set matches any view, so this entry catches every state not matched
            // above; with no normal drawable, unmatched states get no drawable at all.
            drawable.addState(new int[]{}, normal);
        }
        return drawable;
    }
}
