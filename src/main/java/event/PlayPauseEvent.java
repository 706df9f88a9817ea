/*
 * Immutable event whose single flag, fixed at construction, tells the player which way to switch.
 */
package event;

/**
 * Asks the video player to play (true) or pause (false); posted on the AppEventBus.
 */
public class PlayPauseEvent {
    private final boolean play;

    public PlayPauseEvent(boolean play) {
        this.play = play;
    }

    public boolean isPlay() {
        return play;
    }
}
