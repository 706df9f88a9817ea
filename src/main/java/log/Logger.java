/*
 * Static helpers that write to android.util.Log under one fixed tag. log and d write at debug
 * level, info at info, and error and e at error level.
 */
package log;

import android.util.Log;

/**
 * The app's static logger: every message goes to the Android log under one tag.
 */
public class Logger {
    public static final String TAG = "Dranevia";

    public static void log(String message) {
        // String.valueOf turns a null message into the text null, so a null message still produces
        // a line.
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        // The throwable is passed as well, so its stack trace is written below the message.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
