// Stand-in for the live SDK's HTTP client for the network test (its server can't be had here).
// Requests for the given base URL go to host instead, a server on this machine (tests
// use okhttp's MockWebServer): GET downloads the file with progress, POST
// appapi/detection/upload uploads a file and answers {"code":0,"data":"<ip>"}.
package com.baijiayun.livecore.network;

import android.content.Context;

import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.network.model.ProgressModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LPWebServer {
    /**
     * Where the requests go; a local server.
     */
    public static String host = "http://localhost:8080";

    private final String baseUrl;

    /**
     * The stub does not use the context.
     */
    public LPWebServer(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
    }

    private String local(String url) {
        String h = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        return url.startsWith(baseUrl) ? h + url.substring(baseUrl.length()) : url;
    }

    public Observable<ProgressModel> downloadFile(String url, File file) {
        return Observable.<ProgressModel>create(emitter -> {
            Request request = new Request.Builder().url(local(url)).build();
            try (Response response = OkHttpClientSingleton.getInstance().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        // Without a Content-Length, total is below zero, so the reported total
                        // stays one ahead of current. For example, 8192 bytes read gives 8192 of
                        // 8193. Progress only reaches its end with the final model sent after the
                        // loop.
                        emitter.onNext(new ProgressModel(current, total < 0 ? current + 1 : total));
                    }
                }
                if (total < 0) {
                    emitter.onNext(new ProgressModel(current, current));
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Uploads the file; the answer is the client's IP as the server saw it.
     */
    public Observable<String> testUploadNetSpeed(File file) {
        return Observable.<String>create(emitter -> {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            // The stub builds the path on baseUrl only so that local can swap that prefix for
            // host.
            Request request = new Request.Builder().url(local(baseUrl + "/appapi/detection/upload")).post(body).build();
            try (Response response = OkHttpClientSingleton.getInstance().newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                if (!response.isSuccessful() || responseBody == null) {
                    throw new IOException("HTTP " + response.code());
                }
                JsonObject json = JsonParser.parseString(responseBody.string()).getAsJsonObject();
                if (json.get("code").getAsInt() != 0) {
                    throw new IOException(json.has("msg") ? json.get("msg").getAsString() : "upload failed");
                }
                emitter.onNext(json.get("data").getAsString());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}
