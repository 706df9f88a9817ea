/*
 * Base of every live room window: the constructor keeps the context and, if the context implements
 * RouterListener, uses it as routerListener. It then calls onBeforeCreateView and onCreateView,
 * wraps the result as $, and gives it 4dp elevation if setNeedShowShadow(true) ran during those
 * hooks. The moveTo overloads, scaleTo and maximize place and size that view inside whatever
 * ViewGroup holds it. Subscriptions gathered in compositeDisposable end in onDestroy, and
 * KEY_EVENT_ACTIONS turns D-pad, Enter and Back key codes into symbolic actions.
 */
package com.baijiayun.liveuibase.base;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.kt.ViewUtilsKt;
import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.liveuibase.R;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A window of the live room: a view made by onCreateView in the constructor, placed in an
 * ILayer. The context is the room screen (a RouterListener).
 */
public abstract class BaseWindow implements IWindow {

    public enum KeyEventSymbolize {
        SELECT, BACK, UP, DOWN, LEFT, RIGHT
    }

    /**
     * Static and shared by all windows; DPAD_CENTER and ENTER both give SELECT, and a key code
     * missing from the map gives null from get.
     */
    public static final Map<Integer, KeyEventSymbolize> KEY_EVENT_ACTIONS = new HashMap<>();

    static {
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_DPAD_CENTER, KeyEventSymbolize.SELECT);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_ENTER, KeyEventSymbolize.SELECT);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_BACK, KeyEventSymbolize.BACK);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_DPAD_UP, KeyEventSymbolize.UP);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_DPAD_DOWN, KeyEventSymbolize.DOWN);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_DPAD_LEFT, KeyEventSymbolize.LEFT);
        KEY_EVENT_ACTIONS.put(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEventSymbolize.RIGHT);
    }

    public Context context;
    public RouterListener routerListener;
    public View view;
    public QueryPlus $;
    /**
     * Cleared, not disposed, in onDestroy, so the same instance can still take subscriptions
     * afterwards.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public boolean allowTouch = true;
    /**
     * Read only at the end of the constructor; changing it later has no effect on the elevation.
     */
    private boolean needShowShadow;

    public BaseWindow(Context context) {
        this.context = context;
        // When the context is not a RouterListener, routerListener stays null and subclasses must
        // allow for that.
        if (context instanceof RouterListener) {
            routerListener = (RouterListener) context;
        }
        // Both hooks run from this superclass constructor, before a subclass's own field
        // initialisers, so they must not rely on those fields being set yet.
        onBeforeCreateView(context);
        view = onCreateView(context);
        $ = QueryPlus.with(view);
        if (needShowShadow) {
            view.setElevation(UtilsKt.getDp(4));
        }
    }

    public abstract View onCreateView(Context context);

    /**
     * Runs in the constructor just before onCreateView: what the view needs from the context.
     */
    protected void onBeforeCreateView(Context context) {
    }

    @Override
    public int getOrderInLayer() {
        // The view's child index in its parent, where higher indices are drawn later; -1 while the
        // view has no ViewGroup parent.
        ViewParent parent = view.getParent();
        return parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(view) : -1;
    }

    @Override
    public void moveTo(int x, int y) {
        view.setX(x);
        view.setY(y);
    }

    @Override
    public void moveTo(int x, int y, int orderInLayer) {
        moveTo(x, y);
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // Removing first means the clamp below counts only the other children: with 4 others,
            // orderInLayer 10 becomes 4 (last, drawn on top) and -3 becomes 0. Without a ViewGroup
            // parent only the position changes.
            group.removeView(view);
            group.addView(view, Math.min(Math.max(orderInLayer, 0), group.getChildCount()));
        }
    }

    @Override
    public void moveTo(ILayer layer) {
        if (layer == null) {
            return;
        }
        // A View can have only one parent, so it is detached from its current one before the new
        // layer takes it.
        ViewUtilsKt.removeViewFromParent(view);
        layer.addWindow(this);
    }

    @Override
    public void moveTo(ILayer layer, int x, int y) {
        // Layer first, then position, so the coordinates apply to the re-added view; with a null
        // layer only the position changes.
        moveTo(layer);
        moveTo(x, y);
    }

    @Override
    public void scaleTo(int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view not yet in a parent may have no params, so FrameLayout ones are made; existing
        // params keep their type and other fields and only change size.
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    @Override
    public boolean controllable() {
        return false;
    }

    @Override
    public void maximize() {
        moveTo(0, 0);
        scaleTo(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View getView() {
        return view;
    }

    public void onDestroy() {
        compositeDisposable.clear();
    }

    public void setAllowTouch(boolean allowTouch) {
        this.allowTouch = allowTouch;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public void showToastMessage(String message) {
        // Prefers the screen's own toast when the context is a BaseScreenActivity; otherwise a
        // short centred toast.
        if (context instanceof BaseScreenActivity) {
            ((BaseScreenActivity) context).showToastMessage(message);
        } else {
            ToastCompat.showToastCenter(context, message, Toast.LENGTH_SHORT);
        }
    }

    public boolean isTvMode() {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Read once the view is made: call it from onCreateView.
     */
    public void setNeedShowShadow(boolean needShowShadow) {
        this.needShowShadow = needShowShadow;
    }

    /**
     * The colour with rounded corners, outlined in white while focused (TV navigation).
     */
    public Drawable getCommonFocusableDrawable(int color) {
        // Both drawables share the colour and the radius from bjy_base_common_bg_radius; pressed
        // uses the outlined one too, so a touch shows the same 2dp stroke as focus.
        int radius = context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius);
        Drawable normal = new DrawableBuilder().rectangle().solidColor(color).cornerRadius(radius).build();
        Drawable focused = new DrawableBuilder().rectangle().solidColor(color).cornerRadius(radius)
                .strokeColor(0xFFFFFFFF).strokeWidth(UtilsKt.getDp(2)).build();
        return new StateListDrawableBuilder().pressed(focused).focused(focused).normal(normal).build();
    }

    /**
     * A back key on a child view: the window handles it.
     */
    public boolean handleChildBackKey() {
        // Always returns true, so the back key counts as handled even though handleBackKey does
        // nothing unless overridden.
        handleBackKey();
        return true;
    }

    public void handleBackKey() {
    }

    public void requestFocus() {
        view.requestFocus();
    }
}
