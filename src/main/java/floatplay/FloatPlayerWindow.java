/*
 * Keeps one video player and at most one floating window in static fields shared by the whole app.
 * A caller first hands over a player with setPlayer. openFloatWindow then checks for it and for
 * the overlay permission, removes any old window, and adds a new view around the player to the
 * WindowManager, recording it as the instance. reset and release both remove the window through
 * closeWindow and drop the player, and differ only in pausing or releasing it. The close button
 * calls release.
 */
package floatplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.nj.baijiayun.sdk_player.widget.NjVideoView;

import callback.OpenFloatCallback;

/**
 * The floating player window: one at a time, showing the player the course page handed over. It
 * stays over every screen until it is closed, reset or released.
 */
public class FloatPlayerWindow {

    /**
     * Set only by setPlayer and cleared by reset and release. While it is null, openFloatWindow
     * reports false and shows nothing.
     */
    private static IBJYVideoPlayer player;
    /**
     * Non-null only from a successful open until the next closeWindow.
     */
    private static FloatPlayerWindow instance;

    /**
     * The manager and view are kept together so that closeWindow removes exactly the view that was
     * added.
     */
    private final WindowManager windowManager;
    private final FrameLayout floatView;

    private FloatPlayerWindow(WindowManager windowManager, FrameLayout floatView) {
        this.windowManager = windowManager;
        this.floatView = floatView;
    }

    /**
     * The open window, or null.
     */
    public static FloatPlayerWindow getInstance() {
        return instance;
    }

    public static void setPlayer(IBJYVideoPlayer videoPlayer) {
        player = videoPlayer;
    }

    /**
     * Shows the held player in a window over other apps and reports true. Without the overlay
     * permission it opens the system setting for it instead and reports false, as it does with no
     * player. Closing the window releases the player and reports true to onClose.
     */
    public static void openFloatWindow(Activity activity, OpenFloatCallback onOpen, OpenFloatCallback onClose) {
        if (player == null) {
            onOpen.onResult(false);
            return;
        }
        if (!PermissionUtils.checkPermission(activity)) {
            // Below Android M no settings screen is opened; the caller just gets false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            }
            onOpen.onResult(false);
            return;
        }
        // Any earlier window is removed first, so at most one exists; this leaves the player
        // untouched.
        closeWindow();
        // The views are built on the application context rather than the activity, so they do not
        // hold the activity that opened them.
        Context context = activity.getApplicationContext();
        NjVideoView videoView = new NjVideoView(context);
        videoView.setBackgroundColor(Color.BLACK);
        videoView.initPlayer(player);
        FrameLayout floatView = new FrameLayout(context);
        floatView.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(20);
        close.setPadding(20, 0, 20, 0);
        // Closing from the button releases the player as well, so a later open needs a new
        // setPlayer.
        close.setOnClickListener(v -> {
            release();
            onClose.onResult(true);
        });
        floatView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));

        // Half the screen width, with a 16:9 height from integer division: a 1080 px screen gives
        // 540 × 303.
        int width = DisplayUtils.getScreenWidthPixels(context) / 2;
        // TYPE_APPLICATION_OVERLAY is required from Android O; older versions use TYPE_PHONE.
        // FLAG_NOT_FOCUSABLE keeps key input going to the window beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, width * 9 / 16,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchored in the bottom-right corner of the screen.
        params.gravity = Gravity.END | Gravity.BOTTOM;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(floatView, params);
        // The instance is recorded only after addView succeeds, so a failed add leaves it null.
        instance = new FloatPlayerWindow(windowManager, floatView);
        onOpen.onResult(true);
    }

    /**
     * Closes the window and lets go of the player, pausing it; the player itself stays usable.
     */
    public static void reset() {
        closeWindow();
        if (player != null) {
            // Pausing before the reference is dropped stops playback without ending the player for
            // its other holder.
            player.pause();
            player = null;
        }
    }

    /**
     * Closes the window and releases the player.
     */
    public static void release() {
        closeWindow();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private static void closeWindow() {
        if (instance != null) {
            instance.windowManager.removeView(instance.floatView);
            instance = null;
        }
    }
}
