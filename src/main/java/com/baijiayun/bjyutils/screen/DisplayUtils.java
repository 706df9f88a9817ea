/*
 * Static screen and view helpers: display size, status-bar height, orientation and size-class
 * checks, hiding the navigation bar, rounded-corner clipping, two-state colour lists and measuring
 * a view before layout. Each reads only the context, window or view it is given and keeps no
 * state.
 */
package com.baijiayun.bjyutils.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;

import com.baijiayun.bjyutils.enums.ResStateType;

public class DisplayUtils {

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means there is
        // no such resource, so the result is 0, as it is for a null activity.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isPortrait(Context context) {
        // Anything other than landscape, an undefined orientation included, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * A pad is a screen of the "large" size class or above.
     */
    public static boolean isPad(Context context) {
        // The mask keeps only the size class of screenLayout, and the comparison means an xlarge
        // screen, which ranks above large, also counts as a pad.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Hides the navigation bar; it comes back for a while on a swipe.
     */
    public static void hideBottomUIMenu(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static void setRoundCorner(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The view's size is read whenever the outline is requested rather than at setup,
                // so this can be set before the view is laid out. setClipToOutline below then cuts
                // drawing to the rounded shape.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * The first colour in the given state, the second otherwise.
     */
    public static ColorStateList getColorStateList(int stateColor, int normalColor, ResStateType type) {
        // State sets are checked in order: {type.state} first, then the empty set, which matches
        // everything else. For example, pressed with 0xFFFF0000 and 0xFF000000 gives red while
        // pressed and black otherwise.
        return new ColorStateList(new int[][]{{type.state}, {}}, new int[]{stateColor, normalColor});
    }

    /**
     * Measures a view that is not laid out yet: {width, height}.
     */
    public static int[] getUnDisplayViewSize(View view) {
        // An UNSPECIFIED spec sets no limit on either axis, so the result is the size the view
        // asks for, not a size fitted to a parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
