/*
 * Each option is a TextView child whose selected flag drives the bjy_base_sel_setting_option
 * background. check is the single path for clicks and setters, keeping checkedPosition and the
 * selected flags in step. Only clicks and setCheckedStatus(checked, true) notify the listener.
 */
package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.liveuibase.R;

import java.util.Arrays;
import java.util.List;

/**
 * A segmented switch: one of its options is checked. By default the options are on (position 0)
 * and off (position 1).
 */
public class SettingSwitch extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View checkedView, int checkedPosition);
    }

    private OnCheckedChangeListener listener;
    /**
     * -1 means nothing is checked, as at start and after setSubOptionList.
     */
    private int checkedPosition = -1;

    public SettingSwitch(Context context) {
        this(context, null);
    }

    public SettingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setSubOptionList(Arrays.asList(context.getString(R.string.bjy_base_setting_open), context.getString(R.string.bjy_base_setting_close)));
    }

    public void setSubOptionList(List<String> options) {
        removeAllViews();
        // The old children are gone, so an old position could point past the new list.
        checkedPosition = -1;
        for (int i = 0; i < options.size(); i++) {
            TextView option = new TextView(getContext());
            option.setText(options.get(i));
            option.setGravity(Gravity.CENTER);
            // 8dp left and right, 4dp top and bottom.
            int padding = UtilsKt.getDp(8);
            option.setPadding(padding, padding / 2, padding, padding / 2);
            option.setBackgroundResource(R.drawable.bjy_base_sel_setting_option);
            // A final copy of i for the click lambda, which cannot capture the changing loop
            // variable.
            final int position = i;
            option.setOnClickListener(v -> check(position, true));
            addView(option);
        }
    }

    /**
     * Programmatic, so the listener is not told.
     */
    public void setCheckedPosition(int position) {
        check(position, false);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * true checks position 0, false position 1.
     */
    public void setCheckedStatus(boolean checked) {
        check(checked ? 0 : 1, false);
    }

    /**
     * As setCheckedStatus(checked); with notify the listener hears it too.
     */
    public void setCheckedStatus(boolean checked, boolean notify) {
        check(checked ? 0 : 1, notify);
    }

    private void check(int position, boolean notify) {
        // Out of range is ignored and the previous state stays: setCheckedStatus(false) on a
        // one-option list asks for position 1 of 1 children and does nothing.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        checkedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Exactly one child ends up selected.
            getChildAt(i).setSelected(i == position);
        }
        // There is no check for the same position, so clicking the already checked option notifies
        // again.
        if (notify && listener != null) {
            listener.onCheckedChanged(getChildAt(position), position);
        }
    }
}
