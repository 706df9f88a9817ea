package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow;

/**
 * The pickers of the whiteboard toolbar (popups beside the toolbar button): rows of shapes,
 * widths, text sizes and colours, of which each picker shows its own. The colour row is made on
 * every show (initColorsSelect); one cell of a row is selected at a time.
 */
public abstract class BaseToolbarSettingWindow extends BaseAutoArrangePopupWindow {
    public static final String[] COLORS = {"#FF000000", "#FFFFFFFF", "#FFFF5050", "#FFFFA000",
            "#FFFFEB3B", "#FF35CD3B", "#FF1795FF", "#FF8E44EC"};
    protected final View view;
    private int selectedColor = Color.parseColor(COLORS[2]);

    public BaseToolbarSettingWindow(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.uibase_toolbar_setting_window, null);
        createView(view, true);
    }

    @Override
    public void initViewDataHashMap() {
    }

    public abstract void onChangeColor(ColorSelectData color);

    /**
     * Makes the colour row, the current colour selected; true once it is there.
     */
    public boolean initColorsSelect() {
        LinearLayout row = row(R.id.uibase_toolbar_setting_colors);
        row.removeAllViews();
        for (String colorString : COLORS) {
            int color = Color.parseColor(colorString);
            View cell = addCell(row, new View(context), cellBackground(color), v -> {
                selectedColor = color;
                onChangeColor(new ColorSelectData(color));
            });
            cell.setTag(color);
            cell.setSelected(color == selectedColor);
        }
        return true;
    }

    /**
     * The paint colour was changed elsewhere ("#AARRGGBB" or "#RRGGBB"): select it here too.
     */
    public void handleColorAllChangeRst(String rst) {
        int color;
        try {
            color = Color.parseColor(rst);
        } catch (IllegalArgumentException e) {
            return;
        }
        selectedColor = color;
        LinearLayout row = row(R.id.uibase_toolbar_setting_colors);
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(Integer.valueOf(color).equals(row.getChildAt(i).getTag()));
        }
    }

    @Override
    public void show(View anchorView) {
        initColorsSelect();
        super.show(anchorView);
    }

    protected LinearLayout row(int id) {
        LinearLayout row = view.findViewById(id);
        row.setVisibility(View.VISIBLE);
        return row;
    }

    /**
     * A text cell of a row (a width, a size, a shape).
     */
    protected View addTextCell(LinearLayout row, String label, View.OnClickListener listener) {
        TextView cell = new TextView(context);
        cell.setText(label);
        cell.setTextColor(Color.BLACK);
        cell.setGravity(android.view.Gravity.CENTER);
        return addCell(row, cell, cellBackground(Color.TRANSPARENT), listener);
    }

    private View addCell(LinearLayout row, View cell, Drawable background, View.OnClickListener listener) {
        cell.setBackground(background);
        cell.setOnClickListener(v -> {
            for (int i = 0; i < row.getChildCount(); i++) {
                row.getChildAt(i).setSelected(row.getChildAt(i) == v);
            }
            listener.onClick(v);
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UtilsKt.getDp(28), UtilsKt.getDp(28));
        lp.setMargins(UtilsKt.getDp(4), UtilsKt.getDp(4), UtilsKt.getDp(4), UtilsKt.getDp(4));
        row.addView(cell, lp);
        return cell;
    }

    private Drawable cellBackground(int color) {
        int radius = UtilsKt.getDp(4);
        return new StateListDrawableBuilder()
                .selected(new DrawableBuilder().rectangle().cornerRadius(radius).solidColor(color)
                        .strokeWidth(UtilsKt.getDp(2)).strokeColor(Color.parseColor(COLORS[6])).build())
                .normal(new DrawableBuilder().rectangle().cornerRadius(radius).solidColor(color)
                        .strokeWidth(UtilsKt.getDp(1)).strokeColor(Color.LTGRAY).build())
                .build();
    }

    /**
     * The width row: pen widths (dp), and marker widths after them when asked for.
     */
    protected void initWidths(boolean withMarker) {
        LinearLayout row = row(R.id.uibase_toolbar_setting_widths);
        int[] pens = {2, 4, 6, 8};
        int[] markers = withMarker ? new int[]{12, 16} : new int[0];
        for (int dp : pens) {
            addTextCell(row, String.valueOf(dp), v -> onChangeWidth(new WidthSelectData(UtilsKt.getDp(dp), false)));
        }
        for (int dp : markers) {
            addTextCell(row, context.getString(R.string.base_toolbar_marker, dp),
                    v -> onChangeWidth(new WidthSelectData(UtilsKt.getDp(dp), true)));
        }
    }

    /**
     * Pickers with a width row hear the width picked here.
     */
    public void onChangeWidth(WidthSelectData widthSelectData) {
    }
}
