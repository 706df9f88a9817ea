/*
 * Adds a Version header and a User-Agent header to every request that passes through the OkHttp
 * chain. The user agent is encoded once, in the constructor; a null or empty input becomes an
 * empty header value.
 */
package com.baijiayun.videoplayer;

import android.text.TextUtils;

import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import java.io.IOException;

import androidx.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    public final String userAgent;

    public HeaderInterceptor(String userAgent) {
        this.userAgent = TextUtils.isEmpty(userAgent) ? "" : VideoPlayerUtils.encodeHeadInfo(userAgent);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        // header() replaces any value the request already has under the same name, so these two
        // headers always override what the caller set.
        return chain.proceed(
                chain.request().newBuilder().header("Version", "4.20.0")
                        .header("User-Agent", userAgent)
                        .build()
        );
    }
}
