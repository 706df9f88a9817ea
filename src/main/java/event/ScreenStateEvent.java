/*
 * Immutable event whose flag, fixed when it is built, tells subscribers the screen's new state.
 */
package event;

/**
 * Posted on the EventBus when the screen is turned on or off.
 */
public class ScreenStateEvent {
    private final boolean screenOn;

    public ScreenStateEvent(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public boolean isScreenOn() {
        return screenOn;
    }
}
