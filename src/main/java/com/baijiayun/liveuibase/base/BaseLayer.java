/*
 * A FrameLayout that serves as a layer stacking window views, with the IWindow add and remove
 * calls forwarding to addView and removeView. Every constructor calls init, which registers the
 * layer as an observer when the context is a RouterListener. onDestroy clears compositeDisposable
 * and is reached three ways: the lifecycle's ON_DESTROY, detaching from the window while
 * registered, or a parent's removeAndDestroy.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 使用类似iOS中的层概念
 * 全屏或非全屏窗口，见使用见名知义
 */
public class BaseLayer extends FrameLayout implements ILayer, LifecycleObserver {
    /**
     * Subscriptions made by subclasses go here so that onDestroy can release them together.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Lifecycle lifecycle;

    public BaseLayer(@NonNull Context context) {
        super(context);
        init();
    }

    public BaseLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    @Nullable
    public ViewGroup getViewGroup() {
        return this;
    }

    @MainThread
    public void init() {
        // In any other context no observer is registered and lifecycle stays null, so detaching
        // does not trigger onDestroy.
        if (getContext() instanceof RouterListener) {
            lifecycle = ((RouterListener) getContext()).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    @Override
    public void addWindow(@Nullable IWindow window) {
        if (window != null) {
            // With no params given, the window view gets wrap_content in both directions.
            addView(window.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void removeWindow(@Nullable IWindow window) {
        if (window != null) {
            removeView(window.getView());
        }
    }

    @Override
    public void addWindow(@Nullable IWindow window, @NonNull FrameLayout.LayoutParams params) {
        if (window != null) {
            addView(window.getView(), params);
        }
    }

    @Override
    public void addWindow(@Nullable IWindow window, @NonNull ViewGroup.LayoutParams params) {
        // This matches the FrameLayout overload when the params are declared as plain
        // ViewGroup.LayoutParams, and does the same thing.
        if (window != null) {
            addView(window.getView(), params);
        }
    }

    public void removeAndDestroy(@Nullable BaseLayer layer) {
        if (layer != null) {
            removeView(layer);
            // Removing an attached child also detaches it, which may already have run onDestroy.
            // Clearing a CompositeDisposable again has no further effect.
            layer.onDestroy();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a registered layer treats detaching as destruction.
        if (null != lifecycle) {
            onDestroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @MainThread
    public void onDestroy() {
        // clear disposes the current subscriptions but leaves the container usable, so a layer
        // that is detached and then reattached can add new ones.
        compositeDisposable.clear();
    }
}
