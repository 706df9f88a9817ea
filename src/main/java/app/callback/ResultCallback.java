/*
 * Callback that reports a string result along with a success flag.
 */
package app.callback;

public interface ResultCallback {

    void onResult(String result, boolean success);
}
