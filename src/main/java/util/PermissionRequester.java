/*
 * The callback is called synchronously with true when every permission is already held, and with
 * false when the activity is not a FragmentActivity. It is not called at all when the activity is
 * null or finishing. Otherwise a UI-less RequestFragment is added at once; it asks on its onStart,
 * removes itself when the result arrives, and reports true only if every permission was granted.
 */
package util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions and tells the caller whether all were granted. Permissions already
 * held are answered at once; otherwise a headless fragment asks and receives the answer.
 */
public class PermissionRequester {
    public static final String TAG = "PermissionRequester";
    private static final PermissionRequester INSTANCE = new PermissionRequester();

    public interface Callback {
        void onResult(boolean granted);
    }

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity, Callback callback, String... permissions) {
        // Returns without calling back, so a caller can't count on always getting a result.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // With no permissions passed, this check is vacuously true.
        if (allGranted(activity, permissions)) {
            callback.onResult(true);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            callback.onResult(false);
            return;
        }
        // commitNow adds the fragment synchronously, and allowing state loss lets it run even
        // after the activity has saved its state.
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitNowAllowingStateLoss();
    }

    static boolean allGranted(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x51;
        Callback callback;
        String[] permissions;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
                // Cleared so that a later onStart, such as one after returning from the
                // background, doesn't ask again.
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            // An empty result array, which Android delivers when the request is interrupted,
            // counts as denied.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The callback is cleared before the fragment is removed, so a repeated result can't
            // report twice.
            Callback done = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            done.onResult(granted);
        }
    }
}
