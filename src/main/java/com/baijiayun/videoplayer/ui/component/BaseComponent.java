/*
 * Events flow both ways through one listener. The container delivers player, custom and sibling
 * events to the on...Event methods, which do nothing unless overridden. The component answers
 * through notifyComponentEvent or requestSeek, and both are dropped silently while no listener is
 * set. The constructor calls two overridable methods before any subclass field initializer runs.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A part of the player's UI laid over the video. Its view is built in the constructor (subclasses
 * look their views up in theirs). The container that holds it hands it player, custom and other
 * components' events; what it sends goes back through the container.
 */
public abstract class BaseComponent {

    /**
     * Where a component's own events go (its container).
     */
    public interface OnComponentEventListener {
        void onComponentEvent(BaseComponent sender, int eventCode, Bundle bundle);

        void onRequestSeek(Bundle bundle);
    }

    protected String key;
    private final Context context;
    private final View view;
    private OnComponentEventListener componentEventListener;

    public BaseComponent(Context context) {
        this.context = context;
        // This calls a subclass override from the super constructor. A subclass field that it
        // assigns and that also has an initializer is overwritten afterwards; HorseLampComponent's
        // lampTv keeps its value because it has no initializer.
        this.view = onCreateComponentView(context);
        // setKey runs after the view exists and must assign key; if it does not, getKey returns
        // null.
        setKey();
    }

    public abstract View onCreateComponentView(Context context);

    public abstract void setKey();

    public String getKey() {
        return key;
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Searches only this component's own view, not the rest of the screen.
     */
    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public void setOnComponentEventListener(OnComponentEventListener listener) {
        this.componentEventListener = listener;
    }

    /**
     * Passes this component as the sender, so the container can tell which component spoke.
     */
    protected void notifyComponentEvent(int eventCode, Bundle bundle) {
        if (componentEventListener != null) {
            componentEventListener.onComponentEvent(this, eventCode, bundle);
        }
    }

    /**
     * Asks the player to seek to the bundle's "int_data" (seconds).
     */
    protected void requestSeek(Bundle bundle) {
        if (componentEventListener != null) {
            componentEventListener.onRequestSeek(bundle);
        }
    }

    /**
     * Another component's event.
     */
    public void onComponentEvent(int eventCode, Bundle bundle) {
    }

    /**
     * An event the screen sends through the container's sendCustomEvent.
     */
    public void onCustomEvent(int eventCode, Bundle bundle) {
    }

    /**
     * A player event: -99019 playing time, -99014 seek done (both with "int_data" seconds).
     */
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    public void duringComponentTouch(boolean isTouch) {
    }
}
