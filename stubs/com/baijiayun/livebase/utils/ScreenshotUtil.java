// Stand-in for the screen capture (MediaProjection, a device). Plain: without the projection
// grant (data) it fails; with it, it saves a blank screen-sized PNG and reports its path.
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtil {
    public interface OnShotListener {
        void onError();

        void onFinish(String path);
    }

    private final Context context;
    private final Intent data;

    public ScreenshotUtil(Context context, int resultCode, Intent data) {
        this.context = context;
        this.data = data;
    }

    /**
     * The flag is ignored in this stub, so nothing goes to the gallery and the PNG is only written
     * under the app's external files directory.
     */
    public void setSaveToGallery(boolean saveToGallery) {
    }

    public void startScreenShot(OnShotListener listener) {
        if (data == null) {
            listener.onError();
            return;
        }
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        File file = new File(context.getExternalFilesDir(null), "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.onError();
            return;
        }
        listener.onFinish(file.getAbsolutePath());
    }
}
