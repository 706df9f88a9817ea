/*
 * Builds the horse lamp settings shown over a video and decides whether screen recording is
 * blocked. checkHorseLampConfig picks the configured lamp over the passed one when it has text,
 * rewrites its text from user fields by type, drops it when disabled, and fills default colors.
 */
package com.baijiayun.videoplayer.ui.utils;

import android.text.TextUtils;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

public class PBUIUtils {
    /**
     * Changes the chosen lamp object in place and returns it, or null when no lamp should show;
     * playerConfig must not be null. For example, type 3 with value "A" and userName "u" yields
     * "A-u".
     */
    public static LPHorseLamp checkHorseLampConfig(LPHorseLamp horseLamp, VideoPlayerConfig playerConfig) {
        if (playerConfig.horseLamp != null && !TextUtils.isEmpty(playerConfig.horseLamp.value)) {
            horseLamp = playerConfig.horseLamp;
        }
        if (horseLamp == null) return null;
        // The lamp type decides which user fields make up the displayed text
        switch (horseLamp.type) {
            case 2:
                horseLamp.value = playerConfig.userName;
                break;
            case 3:
                horseLamp.value = horseLamp.value + "-" + playerConfig.userName;
                break;
            case 4:
                // userId is used when non-empty, otherwise userName.
                horseLamp.value = TextUtils.isEmpty(playerConfig.userId) ? playerConfig.userName : playerConfig.userId;
                break;
            case 5:
                horseLamp.value = (TextUtils.isEmpty(playerConfig.userId) ? playerConfig.userName : playerConfig.userId) + "-" + horseLamp.value;
                break;
        }
        // Checked after the rewrite, so type 2 with an empty userName still gives null.
        if (isHorseLampDisable(horseLamp)) return null;
        if (TextUtils.isEmpty(horseLamp.color)) {
            horseLamp.color = "#000000";
        }
        if (TextUtils.isEmpty(horseLamp.backgroundColor)) {
            horseLamp.backgroundColor = "#090300";
        }
        return horseLamp;
    }

    private static boolean isHorseLampDisable(LPHorseLamp horseLamp) {
        if (horseLamp == null
                || TextUtils.isEmpty(horseLamp.value)
                || horseLamp.type == 0)
            return true;
        return false;
    }

    /**
     * A non-null SDK-wide flag overrides the player's own setting; null falls back to the player.
     */
    public static final boolean disableScreenRecording(IBJYVideoPlayer player) {
        Boolean enableScreenRecording = BJYPlayerSDK.enableScreenRecording;
        if (enableScreenRecording == null) {
            return player.isEnablePreventScreenCapture();
        } else {
            return !enableScreenRecording;
        }
    }
}
