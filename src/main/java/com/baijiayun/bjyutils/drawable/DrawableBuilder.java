/*
 * Fluent builder for a GradientDrawable: each setter stores one value and returns the builder, and
 * build turns the stored values into a new drawable. In build, a gradient with colors wins over a
 * solid fill, per-corner radii win over the single radius, and the stroke is drawn only with a
 * positive width. Values are kept after build, so one builder can make several alike drawables.
 */
package com.baijiayun.bjyutils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds a GradientDrawable: shape, fill or gradient, stroke and corners.
 */
public class DrawableBuilder {
    private int shape = GradientDrawable.RECTANGLE;
    private int solidColor;
    /**
     * Tracks whether a fill was set, since any int, 0 included, is a valid color.
     */
    private boolean hasSolid;
    private int strokeColor;
    private int strokeWidth;
    private float cornerRadius;
    private float[] cornerRadii;
    private boolean gradient;
    private int[] gradientColors;
    private int gradientType = GradientDrawable.LINEAR_GRADIENT;
    private int angle;

    public DrawableBuilder rectangle() {
        shape = GradientDrawable.RECTANGLE;
        return this;
    }

    public DrawableBuilder oval() {
        shape = GradientDrawable.OVAL;
        return this;
    }

    public DrawableBuilder line() {
        shape = GradientDrawable.LINE;
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        solidColor = color;
        hasSolid = true;
        return this;
    }

    public DrawableBuilder strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public DrawableBuilder strokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public DrawableBuilder cornerRadius(int radius) {
        cornerRadius = radius;
        return this;
    }

    /**
     * Top-left, top-right, bottom-right, bottom-left.
     */
    public DrawableBuilder cornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // GradientDrawable takes an x and a y radius per corner, so each value is written twice,
        // clockwise from top-left.
        cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        return this;
    }

    public DrawableBuilder gradient(boolean gradient) {
        this.gradient = gradient;
        return this;
    }

    public DrawableBuilder gradientColors(int startColor, int endColor) {
        gradientColors = new int[]{startColor, endColor};
        return this;
    }

    public DrawableBuilder linearGradient() {
        gradientType = GradientDrawable.LINEAR_GRADIENT;
        return this;
    }

    public DrawableBuilder angle(int angle) {
        this.angle = angle;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        // Without both gradient(true) and colors, the builder falls back to the solid fill, and
        // with neither the drawable has no fill.
        if (gradient && gradientColors != null) {
            drawable.setGradientType(gradientType);
            drawable.setOrientation(orientation(angle));
            drawable.setColors(gradientColors);
        } else if (hasSolid) {
            drawable.setColor(solidColor);
        }
        // A stroke color alone draws nothing.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        if (cornerRadii != null) {
            drawable.setCornerRadii(cornerRadii);
        } else if (cornerRadius > 0) {
            drawable.setCornerRadius(cornerRadius);
        }
        return drawable;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        // Normalizes any angle into 0 to 359; for example, -90 gives 270, which is TOP_BOTTOM. An
        // angle of 0, or one that is not a multiple of 45, such as 30, falls to LEFT_RIGHT.
        switch (((angle % 360) + 360) % 360) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
