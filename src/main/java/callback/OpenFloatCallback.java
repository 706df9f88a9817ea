/*
 * Receives whether the floating player window could be opened.
 */
package callback;

/**
 * The outcome of asking for the floating player window.
 */
public interface OpenFloatCallback {
    void onResult(boolean result);
}
