// Stand-in for the player SDK's picture-in-picture helper (an overlay window over other apps, a
// device feature): plain; it keeps whether the small window is shown and shows nothing.
package com.baijiayun.videoplayer.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baijiayun.videoplayer.IBJYVideoPlayer;

public class PiPHelper {
    private final Activity activity;
    private final IBJYVideoPlayer player;
    private boolean showing;

    public PiPHelper(Activity activity, IBJYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void show(View videoView) {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
