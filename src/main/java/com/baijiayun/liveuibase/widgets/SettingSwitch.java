package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.liveuibase.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A row of options of which one is checked (on / off unless setSubOptionList gives others). A
 * click checks the option and tells the listener its position; as an on/off switch, on is
 * position 0.
 */
public class SettingSwitch extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View checkedView, int checkedPosition);
    }

    private final List<TextView> options = new ArrayList<>();
    private OnCheckedChangeListener listener;
    private int checkedPosition = -1;

    public SettingSwitch(Context context) {
        this(context, null);
    }

    public SettingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setSubOptionList(Arrays.asList(context.getString(R.string.base_setting_on), context.getString(R.string.base_setting_off)));
    }

    public void setSubOptionList(List<String> labels) {
        removeAllViews();
        options.clear();
        for (int i = 0; i < labels.size(); i++) {
            TextView option = new TextView(getContext());
            option.setText(labels.get(i));
            option.setGravity(Gravity.CENTER);
            option.setBackgroundResource(R.drawable.base_setting_option_bg);
            final int position = i;
            option.setOnClickListener(v -> {
                setCheckedPosition(position);
                if (listener != null) {
                    listener.onCheckedChanged(this, position);
                }
            });
            options.add(option);
            addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setCheckedPosition(checkedPosition);
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setSelected(i == position);
        }
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedStatus(boolean on) {
        setCheckedStatus(on, false);
    }

    /**
     * Checks on (position 0) or off (1); with notify the listener hears it as if clicked.
     */
    public void setCheckedStatus(boolean on, boolean notify) {
        int position = on ? 0 : 1;
        setCheckedPosition(position);
        if (notify && listener != null) {
            listener.onCheckedChanged(this, position);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
