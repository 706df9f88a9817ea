/*
 * Gives toolbar popups a vertical card of choice rows on top of BaseAutoArrangePopupWindow.
 * Subclass constructors add rows with addRow, addChoice and addWidthRow. Each show rebuilds the
 * colour row at the bottom, and taps report through the subclass callbacks. Tapping a choice
 * selects it and clears the others in its row.
 */
package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolbar popups' shared part: rows of choices and the colour row. The colour row is built
 * by initColorsSelect (on show, not in the constructor, so subclasses can finish their own set-up
 * first); a colour chosen elsewhere comes in through handleColorAllChangeRst.
 */
abstract class ToolbarPopupWindow extends BaseAutoArrangePopupWindow {
    /**
     * The colour row's entries, in order. A colour set from outside shows as selected only if it
     * equals one of these.
     */
    static final int[] COLORS = {Color.BLACK, Color.WHITE, 0xFFFF5050, 0xFFFF9F1A, 0xFFFFD11A, 0xFF33CC66, 0xFF1795FF, 0xFF9966FF};

    protected final LinearLayout content;
    private LinearLayout colorRow;
    /**
     * The current colour row's views, each tagged with its colour int.
     */
    private final List<View> colorViews = new ArrayList<>();

    ToolbarPopupWindow(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = UtilsKt.getDp(8);
        content.setPadding(padding, padding, padding, padding);
        content.setBackground(ThemeDataUtil.getCommonWindowBgWithBorder(context));
        // Focusable popup. createView calls initViewDataHashMap here, before the subclass
        // constructors run.
        createView(content, true);
    }

    /**
     * Nothing to do here: rows come from subclass constructors and from show.
     */
    @Override
    public void initViewDataHashMap() {
    }

    protected LinearLayout addRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(row);
        return row;
    }

    /**
     * A choice in the row, drawn by the drawable; tapping it selects it alone in its row.
     */
    protected View addChoice(LinearLayout row, android.graphics.drawable.Drawable drawable, View.OnClickListener listener) {
        View view = new View(context);
        view.setBackground(drawable);
        // Each choice is a 28 dp square with 4 dp margins, and its drawable's selected state marks
        // the choice.
        int size = UtilsKt.getDp(28);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(UtilsKt.getDp(4), UtilsKt.getDp(4), UtilsKt.getDp(4), UtilsKt.getDp(4));
        row.addView(view, lp);
        view.setOnClickListener(v -> {
            // Deselects every other child in the row, so at most one choice per row is selected;
            // the listener runs after that.
            for (int i = 0; i < row.getChildCount(); i++) {
                row.getChildAt(i).setSelected(row.getChildAt(i) == v);
            }
            listener.onClick(v);
        });
        return view;
    }

    interface OnWidthChoice {
        void onChangeWidth(WidthSelectData widthSelectData);
    }

    /**
     * A row of stroke widths (given in dp); tapping one hands its width in px to the listener.
     */
    protected void addWidthRow(int[] widthsDp, OnWidthChoice listener) {
        LinearLayout widths = addRow();
        for (int dp : widthsDp) {
            // Converted here, so listeners receive px rather than the dp values in the array.
            final int width = UtilsKt.getDp(dp);
            addChoice(widths, new StateListDrawableBuilder()
                    .normal(new DrawableBuilder().oval().solidColor(Color.LTGRAY).build())
                    .selected(new DrawableBuilder().oval().solidColor(0xFF1795FF).build())
                    .build(), v -> listener.onChangeWidth(new WidthSelectData(width)));
        }
    }

    /**
     * Builds the colour row; true when it was (re)built.
     */
    public boolean initColorsSelect() {
        // Each call removes the previous colour row and appends a fresh one, so repeated shows
        // keep a single colour row, always last.
        if (colorRow != null) {
            content.removeView(colorRow);
        }
        // The old views are dropped so that handleColorAllChangeRst only touches the visible row.
        colorViews.clear();
        colorRow = addRow();
        for (int color : COLORS) {
            android.graphics.drawable.Drawable normal = new DrawableBuilder().oval().solidColor(color)
                    .strokeColor(Color.LTGRAY).strokeWidth(UtilsKt.getDp(1)).build();
            android.graphics.drawable.Drawable selected = new DrawableBuilder().oval().solidColor(color)
                    .strokeColor(0xFF1795FF).strokeWidth(UtilsKt.getDp(3)).build();
            View view = addChoice(colorRow, new StateListDrawableBuilder().normal(normal).selected(selected).build(),
                    v -> onChangeColor(new ColorSelectData(color)));
            // The tag lets handleColorAllChangeRst match a parsed colour back to its view.
            view.setTag(color);
            colorViews.add(view);
        }
        return true;
    }

    /**
     * A colour set for all the pickers (a colour string such as "#FF5050"): shown as selected
     * here, without sending it again.
     */
    public void handleColorAllChangeRst(String rst) {
        int color;
        try {
            // "#FF5050" parses to 0xFFFF5050, the third entry in COLORS. Bad or null input returns
            // here and leaves the selection unchanged.
            color = Color.parseColor(rst);
        } catch (IllegalArgumentException | NullPointerException e) {
            return;
        }
        for (View view : colorViews) {
            // Only setSelected is called, so onChangeColor does not fire. A colour outside COLORS
            // clears every selection.
            view.setSelected(((Integer) view.getTag()) == color);
        }
    }

    public abstract void onChangeColor(ColorSelectData color);

    @Override
    public void show(View anchorView) {
        // Rebuilt before super.show, so the row is in the content when the popup is placed.
        initColorsSelect();
        super.show(anchorView);
    }
}
