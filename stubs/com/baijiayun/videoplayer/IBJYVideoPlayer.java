// Stand-in for the player engine's video player (a decoder and renderer that can't run here): the
// listeners the kit adds, called by whoever drives the player (a run or a test).
package com.baijiayun.videoplayer;

import java.util.ArrayList;
import java.util.List;

public class IBJYVideoPlayer {

    public interface OnPlayingTimeChangeListener {
        void onPlayingTimeChange(int currentTime, int duration);
    }

    private final List<OnPlayingTimeChangeListener> playingTimeChangeListeners = new ArrayList<>();

    public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) {
        playingTimeChangeListeners.add(listener);
    }

    /**
     * The engine reports the playing time (seconds).
     */
    public void notifyPlayingTime(int currentTime, int duration) {
        for (OnPlayingTimeChangeListener listener : new ArrayList<>(playingTimeChangeListeners)) {
            listener.onPlayingTimeChange(currentTime, duration);
        }
    }
}
