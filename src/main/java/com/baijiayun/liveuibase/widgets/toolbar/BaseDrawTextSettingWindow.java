package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.widget.LinearLayout;

import com.baijiayun.liveuibase.R;

/**
 * The text tool's picker: text size levels (0 smallest) and the colour.
 */
public abstract class BaseDrawTextSettingWindow extends BaseToolbarSettingWindow {

    public BaseDrawTextSettingWindow(Context context) {
        super(context);
        LinearLayout row = row(R.id.uibase_toolbar_setting_text_sizes);
        String[] labels = context.getResources().getStringArray(R.array.base_toolbar_text_sizes);
        for (int i = 0; i < labels.length; i++) {
            int level = i;
            addTextCell(row, labels[i], v -> onChangeTextSize(level));
        }
    }

    public abstract void onChangeTextSize(int level);
}
