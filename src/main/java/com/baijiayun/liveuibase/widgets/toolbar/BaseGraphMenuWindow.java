/*
 * Adds a shape row and then a width row to the toolbar popup. Each shape gets a model holding its
 * dark-grey drawable, and a tap reports that model to onChangeShape. The first model goes to
 * initDefaultDrawable only after both rows exist.
 */
package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;

/**
 * Shape tool popup: shape, stroke width and colour. The constructor hands the default shape
 * (the first) to initDefaultDrawable.
 */
public abstract class BaseGraphMenuWindow extends ToolbarPopupWindow {

    /**
     * Pairs a shape name from SHAPES with its unselected drawable, so a listener gets both the key
     * and an icon.
     */
    public static class OnShapeChangeModel {
        public final String shape;
        public final Drawable drawable;

        public OnShapeChangeModel(String shape, Drawable drawable) {
            this.shape = shape;
            this.drawable = drawable;
        }
    }

    private static final String[] SHAPES = {"rect", "oval", "line"};
    private static final int[] WIDTHS_DP = {2, 4, 6};

    public BaseGraphMenuWindow(Context context) {
        super(context);
        LinearLayout shapes = addRow();
        OnShapeChangeModel first = null;
        for (String shape : SHAPES) {
            // The dark-grey drawable becomes model.drawable and the normal state; the selected
            // state is the same shape in the accent colour.
            OnShapeChangeModel model = new OnShapeChangeModel(shape, shapeDrawable(shape, Color.DKGRAY));
            // Keeps the first shape, "rect", as the default.
            if (first == null) {
                first = model;
            }
            addChoice(shapes, new StateListDrawableBuilder().normal(model.drawable)
                    .selected(shapeDrawable(shape, 0xFF1795FF)).build(), v -> onChangeShape(model));
        }
        addWidthRow(WIDTHS_DP, this::onChangeWidth);
        initDefaultDrawable(first);
    }

    private static Drawable shapeDrawable(String shape, int color) {
        DrawableBuilder builder = new DrawableBuilder().strokeColor(color).strokeWidth(UtilsKt.getDp(2));
        // Any name other than "oval" or "line" draws a rectangle, so "rect" takes the default
        // branch.
        switch (shape) {
            case "oval":
                return builder.oval().build();
            case "line":
                return builder.line().build();
            default:
                return builder.rectangle().build();
        }
    }

    /**
     * Does nothing here. It runs from the constructor, before subclass fields are set.
     */
    public void initDefaultDrawable(OnShapeChangeModel defaultDrawable) {
    }

    public abstract void onChangeShape(OnShapeChangeModel model);

    public abstract void onChangeWidth(WidthSelectData widthSelectData);
}
