/*
 * A process-wide holder of one int, set through setResponseEvent. It starts at 0 and is kept only
 * in memory, so it resets when the process ends.
 */
package common;

/**
 * Settings of recorded (on-demand) courses that JS configures: the event a recorded lesson answers with.
 */
public class RecordedConfig {
    private static final RecordedConfig INSTANCE = new RecordedConfig();

    private int responseEvent;

    public static RecordedConfig getInstance() {
        return INSTANCE;
    }

    public int getResponseEvent() {
        return responseEvent;
    }

    public void setResponseEvent(int responseEvent) {
        this.responseEvent = responseEvent;
    }
}
