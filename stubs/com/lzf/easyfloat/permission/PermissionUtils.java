// Stand-in for EasyFloat's overlay-permission check (EasyFloat isn't served): asks the device
// whether this app may draw over other apps, a setting the user grants in the system settings.
package com.lzf.easyfloat.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PermissionUtils {

    public static boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
