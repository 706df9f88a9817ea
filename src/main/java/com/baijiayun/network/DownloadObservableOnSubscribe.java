/*
 * Turns a Retrofit download Call into a stream of ProgressModel updates while writing the body to
 * a file. subscribe executes the call synchronously on the subscribing thread and copies the body
 * in 8 KiB reads. After each write it emits the cumulative byte count against the content length,
 * then completes. Any failure is reported as an HttpException with CODE_ERROR_DOWNLOAD_FILE.
 */
package com.baijiayun.network;

import com.baijiayun.network.model.ProgressModel;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.File;

import okhttp3.ResponseBody;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DownloadObservableOnSubscribe implements ObservableOnSubscribe<ProgressModel> {

    private Call<ResponseBody> call;
    private File downloadFile;
    /**
     * Set by the emitter's Disposable and read by the copy loop, so disposing stops the download
     * at the next read.
     */
    private boolean isDisposed;

    public DownloadObservableOnSubscribe(Call<ResponseBody> call, File file) {
        this.call = call;
        this.downloadFile = file;
    }

    @Override
    public void subscribe(final ObservableEmitter<ProgressModel> emitter) throws Exception {
        Disposable disposable = new Disposable() {
            @Override
            public void dispose() {
                isDisposed = true;
            }

            @Override
            public boolean isDisposed() {
                return isDisposed;
            }
        };
        emitter.setDisposable(disposable);
        BufferedSource source = null;
        BufferedSink sink = null;
        try {
            ResponseBody responseBody = call.execute().body();
            source = responseBody.source();
            sink = Okio.buffer(Okio.sink(downloadFile));
            long current = 0;
            long total = responseBody.contentLength();
            final long bufferSize = 8 * 1024;
            long read;
            Buffer sinkBuffer = new Buffer();
            // Each pass emits the running total; with full reads, a 20000-byte body gives 8192,
            // 16384, then 20000, against a total of 20000.
            while (!emitter.isDisposed() && (read = source.read(sinkBuffer, bufferSize)) != -1) {
                sink.write(sinkBuffer, read);
                current += read;
                emitter.onNext(new ProgressModel(current, total));
            }

            sink.flush();

            // 长度未知时，结束后按实际下载量上报一次
            if (total == -1) {
                emitter.onNext(new ProgressModel(current, current));
            }
            emitter.onComplete();
        } catch (Exception e) {
            // After disposal nobody is listening, so the error is only printed instead of being
            // sent downstream.
            if (!emitter.isDisposed()) {
                emitter.onError(new HttpException(HttpException.CODE_ERROR_DOWNLOAD_FILE, e.getMessage()));
            } else {
                e.printStackTrace();
            }
        } finally {
            // Closing both streams here releases the file handle and the connection on success, on
            // error and on disposal.
            if (source != null) source.close();
            if (sink != null) sink.close();
        }
    }
}
