/*
 * Receives an apk download's events: its start, its progress in bytes, the finished file, or the
 * error that stopped it.
 */
package listener;

import java.io.File;

/**
 * Follows an apk download; onProgress gets the bytes done and the total.
 */
public interface DownloadListener {

    void onStart();

    void onProgress(long current, long total);

    void onComplete(File file);

    void onError(Throwable t);
}
