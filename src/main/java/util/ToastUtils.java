package util;

import android.content.Context;
import android.widget.Toast;

import com.baijiayun.bjyutils.toast.ToastCompat;

import provider.AppContextProvider;

/**
 * Shows short toasts through ToastCompat, either on a given context or, when no context is passed,
 * on the application context, so callers without an activity can still show one.
 */
public class ToastUtils {
    /**
     * Shows a short toast on the application context.
     */
    public static void show(String message) {
        show(AppContextProvider.getInstance().getContext(), message);
    }

    public static void show(Context context, String message) {
        ToastCompat.showToast(context, message, Toast.LENGTH_SHORT);
    }
}
