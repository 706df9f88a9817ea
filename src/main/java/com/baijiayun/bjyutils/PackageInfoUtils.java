/*
 * Reads app and device facts for a context: package name, label, version name and code, network
 * operator name, and screen size in pixels or points. Version lookups go through one helper that
 * returns null when the package info can't be read, and each getter turns that null into a
 * default.
 */
package com.baijiayun.bjyutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class PackageInfoUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives "" when the package info is missing; a present info's versionName is returned as
        // it is.
        return info == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 stands for missing package info.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Name of the mobile network operator, empty when there is none.
     */
    public static String getCellularOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        // Empty when there is no telephony service or no name; never null.
        return name == null ? "" : name;
    }

    /**
     * Screen size in pixels, "width*height".
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * Screen size in density-independent points, "width*height".
     */
    public static String getScreenPointSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels are divided by density and rounded. For example, 1080 by 2340 px at density 3.0
        // gives "360*780".
        return Math.round(dm.widthPixels / dm.density) + "*" + Math.round(dm.heightPixels / dm.density);
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
