// Stand-in for the old support library's ActivityCompat (android.support.v4.app.ActivityCompat),
// which isn't served: ARouter's runtime, built against the support library, starts routed
// activities through these two members. They hand over to AndroidX's ActivityCompat, its successor,
// as the support-to-AndroidX class mapping does in a device build.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
