/*
 * A refresh layout that, after every layout request, posts one reused task to measure and lay
 * itself out again within its current bounds.
 */
package com.dranevia.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RelayoutRefreshLayout extends SmartRefreshLayout {
    public RelayoutRefreshLayout(@NonNull Context context) {
        super(context);
    }
    private final Runnable relayoutTask =new RelayoutTask(this);
    @Override
    public void requestLayout() {
        super.requestLayout();
        post(relayoutTask);
    }
}
