/*
 * Runs one update download. It creates a progress listener for the top activity, resolves the apk
 * file from the version name, and enqueues an OkHttp GET on the shared client; the response body
 * is streamed into the file on OkHttp's thread. Every listener and installer call is posted to the
 * main looper through one Handler. Any failure (a bad URL, a network error, a non-2xx status or a
 * write error) reaches both the listener and the installer through fail.
 */
package updater;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.network.OkHttpClientSingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.activity.ActivityTracker;
import app.http.Request;
import app.update.CacheFileResolver;
import app.update.DownloadListenerFactory;
import app.update.FileResolver;
import app.update.ProgressDialogCreator;
import listener.DownloadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an update's apk into its cache file, showing the progress dialog, and hands the file
 * to the installer. Listener and installer are called on the main thread.
 */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FileResolver fileResolver = new CacheFileResolver();
    private final DownloadListenerFactory listenerFactory = new ProgressDialogCreator();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void startUpdate(final Request update, final UpdateInstaller installer) {
        final DownloadListener listener = listenerFactory.createListener(update,
                ActivityTracker.getInstance().getTopActivity());
        final File apk = fileResolver.resolve(update.getVersionName());
        if (listener != null) {
            listener.onStart();
        }
        okhttp3.Request request;
        try {
            // A malformed URL makes the builder throw. That is reported at once on the calling
            // thread instead of being posted.
            request = new okhttp3.Request.Builder().url(update.getUpdateUrl()).build();
        } catch (RuntimeException e) {
            fail(e, listener, installer);
            return;
        }
        OkHttpClientSingleton.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> fail(e, listener, installer));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The try-with-resources closes the body on every path, including the IOException
                // thrown for a non-2xx status or a missing body.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("apk download failed: HTTP " + response.code());
                    }
                    save(body, apk, listener);
                    // Posted only after save returns, so onComplete and install always run after
                    // every progress post that save queued.
                    mainHandler.post(() -> {
                        if (listener != null) {
                            listener.onComplete(apk);
                        }
                        if (installer != null) {
                            // The activity is looked up when this post runs, not when the download
                            // began.
                            installer.install(update, apk, ActivityTracker.getInstance().getTopActivity());
                        }
                    });
                } catch (IOException e) {
                    mainHandler.post(() -> fail(e, listener, installer));
                }
            }
        });
    }

    private void save(ResponseBody body, File apk, final DownloadListener listener) throws IOException {
        final long total = body.contentLength();
        long done = 0;
        // Starts at -1, so the first chunk of a known-length body always posts progress.
        long percent = -1;
        byte[] buffer = new byte[8192];
        // FileOutputStream truncates, so whatever file resolve returns is overwritten from the
        // start.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // Copied to a final local so that the lambda can capture it.
                final long current = done;
                // Posted when the whole percent moves, so a large apk doesn't flood the main thread.
                if (listener != null && total > 0 && current * 100 / total != percent) {
                    // With a total of 10,000,000, for example, the first 8192-byte chunk gives 0
                    // and the chunk crossing 100,000 gives 1. An unknown length of -1, or 0, never
                    // posts.
                    percent = current * 100 / total;
                    mainHandler.post(() -> listener.onProgress(current, total));
                }
            }
        }
    }

    private void fail(Throwable t, DownloadListener listener, UpdateInstaller installer) {
        if (listener != null) {
            listener.onError(t);
        }
        if (installer != null) {
            installer.onError(t);
        }
    }
}
