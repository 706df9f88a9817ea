/*
 * Rounds the float pixel value from UtilsKt.getDp to the nearest int; for example, 1.5 becomes 2.
 */
package util;

import com.baijiayun.bjyutils.kt.UtilsKt;

/**
 * Sizes in dp to pixels, at the screen's density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(UtilsKt.getDp(dp));
    }
}
