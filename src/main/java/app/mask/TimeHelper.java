/*
 * Gives the current wall-clock time in whole seconds since the epoch; integer division drops the
 * milliseconds.
 */
package app.mask;

/**
 * The current time in epoch seconds (course end times are in seconds).
 */
public class TimeHelper {
    private static final TimeHelper INSTANCE = new TimeHelper();

    public static TimeHelper getInstance() {
        return INSTANCE;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }
}
