/*
 * A dialog base that wraps a subclass layout in a shared frame with a title and a close button,
 * and can close itself when a Lifecycle is destroyed. The title and lifecycle must be set through
 * the chained setters before onCreate runs, because onCreate reads them only once when it builds
 * the view. Subclasses supply the content layout and may override destroy for cleanup run on
 * ON_DESTROY before the dismiss.
 */
package com.baijiayun.liveuibase.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;

import androidx.annotation.NonNull;

import androidx.lifecycle.LifecycleObserver;

public abstract class BaseTitleDialog extends Dialog implements LifecycleObserver {

    private Lifecycle lifecycle;
    private String title;
    public Context context;
    /**
     * Query helper over the inflated frame, set in onCreate; subclasses can use it to reach views
     * in their content.
     */
    public QueryPlus $;

    public BaseTitleDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.uibase_base_title_dialog, null);
        view.setBackground(ThemeDataUtil.getCommonWindowBg(context));
        $ = QueryPlus.with(view);
        $.id(R.id.base_dialog_title_text).text(title);
        $.id(R.id.base_dialog_title_close_iv).view().setOnClickListener(v -> dismiss());
        // Inflates the subclass layout with the content container as its parent, which attaches it
        // there.
        LayoutInflater.from(context).inflate(getContentLayout(), (ViewGroup) $.id(R.id.base_dialog_title_content_container).view());
        setContentView(view);
        // Registers only when a lifecycle was set, so without one the dialog never closes itself
        // on ON_DESTROY.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        // A transparent window background lets the themed frame's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Runs on ON_DESTROY: subclass cleanup first, then dismiss.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        destroy();
        dismiss();
    }

    public void destroy() {

    }

    public abstract int getContentLayout();

    public BaseTitleDialog setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return this;
    }

    public BaseTitleDialog setTitle(String title) {
        this.title = title;
        return this;
    }

}
