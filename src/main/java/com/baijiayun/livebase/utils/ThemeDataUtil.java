/*
 * Resolves colour attributes for the kit, first from the caller's theme and then from a fresh
 * theme built from BJYBaseThemeConfig. The drawable builders all take the window background colour
 * from that lookup and hand it to DrawableBuilder with the kit's radius or a 12dp radius. An
 * attribute that neither theme defines yields colour 0, which is fully transparent.
 */
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.R;

/**
 * The kit's theme colours: read from the screen's theme, else from BJYBaseThemeConfig.
 */
public class ThemeDataUtil {

    /**
     * Returns 0 for a null context or for an attribute that neither theme resolves.
     */
    public static int getColorFromThemeConfigByAttrId(Context context, int attrId) {
        if (context == null) {
            return 0;
        }
        TypedValue value = new TypedValue();
        // Passing true makes resolveAttribute follow references. The value therefore ends as
        // either a literal colour or a resource id.
        if (!context.getTheme().resolveAttribute(attrId, value, true)) {
            // The fallback theme is built new from the same resources, so the caller's theme is
            // never changed.
            Resources.Theme theme = context.getResources().newTheme();
            theme.applyStyle(R.style.BJYBaseThemeConfig, true);
            if (!theme.resolveAttribute(attrId, value, true)) {
                return 0;
            }
        }
        // A colour literal carries its ARGB value directly in data. Any other result is treated as
        // a colour resource and read with the caller's theme.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return context.getResources().getColor(value.resourceId, context.getTheme());
    }

    /**
     * The context must be non-null here because the radius is read from its resources; only the
     * colour lookup tolerates null.
     */
    public static Drawable getCommonWindowBg(Context context) {
        return new DrawableBuilder().rectangle()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build();
    }

    public static Drawable getCommonWindowBgWithBorder(Context context) {
        return new DrawableBuilder().rectangle()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .strokeColor(context.getResources().getColor(R.color.bjysc_bg_stroke_10, context.getTheme()))
                .strokeWidth(UtilsKt.getDp(1))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build();
    }

    /**
     * Rounded on the side facing the screen: the left corners in landscape (window on the right),
     * the top corners in portrait (window at the bottom).
     */
    public static Drawable getBiggerHalfCornerWindowBg(Context context, boolean landscape) {
        // With r at 12dp, landscape passes (r, 0, 0, r) and portrait passes (r, r, 0, 0).
        int r = UtilsKt.getDp(12);
        return new DrawableBuilder().rectangle()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadii(r, landscape ? 0 : r, 0, landscape ? r : 0)
                .build();
    }
}
