// Stand-in for the player SDK's playback container (the view that lays the video, the PPT view and
// the UI components over each other): a FrameLayout that holds the kit's components, hands them
// the player's time and seek events, the screen's custom events, each other's events and the
// gestures, and seeks the player when a component asks. The SDK's own default components (controller,
// loading...) are not here: addDefaultComponent adds none.
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.listener.OnTouchGestureListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BJYPlaybackContainer extends FrameLayout {

    public interface OnComponentEventListener {
        void onComponentEvent(int eventCode, Bundle bundle);
    }

    private final Map<String, BaseComponent> components = new LinkedHashMap<>();
    private final GestureDetector gestureDetector;
    private IBJYVideoPlayer player;
    private OnComponentEventListener componentEventListener;
    private boolean released;

    public BJYPlaybackContainer(Context context) {
        this(context, null);
    }

    public BJYPlaybackContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) l.onDown(e);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) l.onSingleTapUp(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (OnTouchGestureListener l : gestureListeners()) l.onDoubleTap(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                for (OnTouchGestureListener l : gestureListeners()) l.onScroll(e1, e2, distanceX, distanceY);
                return true;
            }
        });
    }

    public void attachVideoPlayer(IBJYVideoPlayer player) {
        this.player = player;
        released = false;
        player.addOnPlayingTimeChangeListener((currentTime, duration) -> {
            if (!released) dispatchPlayerEvent(-99019, BundlePool.obtain("int_data", currentTime));
        });
        player.addOnSeekCompleteListener((previousTime, seekTime) -> {
            if (!released) dispatchPlayerEvent(-99014, BundlePool.obtain("int_data", seekTime));
        });
    }

    public IBJYVideoPlayer getPlayer() {
        return player;
    }

    public void addDefaultComponent() {
    }

    public void addComponent(String key, BaseComponent component) {
        removeComponent(key);
        components.put(key, component);
        component.setOnComponentEventListener(new BaseComponent.OnComponentEventListener() {
            @Override
            public void onComponentEvent(BaseComponent sender, int eventCode, Bundle bundle) {
                for (BaseComponent c : new ArrayList<>(components.values())) {
                    if (c != sender) c.onComponentEvent(eventCode, bundle);
                }
                if (componentEventListener != null) componentEventListener.onComponentEvent(eventCode, bundle);
            }

            @Override
            public void onRequestSeek(Bundle bundle) {
                // The screen sees the request first and may change the target (-80002 "int_data").
                if (componentEventListener != null) componentEventListener.onComponentEvent(-80002, bundle);
                if (player != null) player.seek(bundle.getInt("int_data"));
            }
        });
        addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeComponent(String key) {
        BaseComponent old = components.remove(key);
        if (old != null) {
            old.setOnComponentEventListener(null);
            removeView(old.getView());
        }
    }

    /**
     * The video or PPT view, under the components.
     */
    public void addPPTView(View view, LayoutParams params) {
        addView(view, 0, params);
    }

    public void sendCustomEvent(int eventCode, Bundle bundle) {
        for (BaseComponent c : new ArrayList<>(components.values())) c.onCustomEvent(eventCode, bundle);
    }

    public void setComponentEventListener(OnComponentEventListener listener) {
        this.componentEventListener = listener;
    }

    /**
     * The SDK's screen-change listener; nothing changes screens here.
     */
    public void addCubChangeListener() {
    }

    public void onDestroy() {
        released = true;
        for (String key : new ArrayList<>(components.keySet())) removeComponent(key);
        componentEventListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (OnTouchGestureListener l : gestureListeners()) l.onEndGesture();
        }
        return handled || super.onTouchEvent(event);
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (BaseComponent c : new ArrayList<>(components.values())) c.onPlayerEvent(eventCode, bundle);
    }

    private List<OnTouchGestureListener> gestureListeners() {
        List<OnTouchGestureListener> list = new ArrayList<>();
        for (BaseComponent c : components.values()) {
            if (c instanceof OnTouchGestureListener) list.add((OnTouchGestureListener) c);
        }
        return list;
    }
}
