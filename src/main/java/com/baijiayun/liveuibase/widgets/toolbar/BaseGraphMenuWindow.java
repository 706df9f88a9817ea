package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.widget.LinearLayout;

import com.baijiayun.liveuibase.R;

/**
 * The shape tool's picker: the shape, its stroke width and colour. The first shape is the default,
 * handed to initDefaultDrawable when the picker is made.
 */
public abstract class BaseGraphMenuWindow extends BaseToolbarSettingWindow {

    public enum ShapeType {
        Line, Arrow, Rect, Oval, Triangle
    }

    public static class OnShapeChangeModel {
        public final ShapeType shapeType;

        public OnShapeChangeModel(ShapeType shapeType) {
            this.shapeType = shapeType;
        }
    }

    public BaseGraphMenuWindow(Context context) {
        super(context);
        LinearLayout row = row(R.id.uibase_toolbar_setting_shapes);
        String[] labels = context.getResources().getStringArray(R.array.base_toolbar_shapes);
        for (ShapeType type : ShapeType.values()) {
            addTextCell(row, labels[type.ordinal()], v -> onChangeShape(new OnShapeChangeModel(type)));
        }
        initWidths(false);
        initDefaultDrawable(new OnShapeChangeModel(ShapeType.values()[0]));
    }

    public abstract void initDefaultDrawable(OnShapeChangeModel defaultDrawable);

    public abstract void onChangeShape(OnShapeChangeModel model);
}
