/*
 * Lets the update check report to its caller through six callbacks. hasUpdate and onIgnore both
 * receive a Request object, while the other four carry no update.
 */
package listener;

import app.http.Request;

/**
 * What an update check and its dialogs report: the check's start and result, the user's ignore or
 * cancel, and any error on the way.
 */
public interface UpdateCallback {

    void onCheckStart();

    void hasUpdate(Request update);

    void onIgnore(Request update);

    void onCancel();

    void noUpdate();

    void onError(Throwable t);
}
