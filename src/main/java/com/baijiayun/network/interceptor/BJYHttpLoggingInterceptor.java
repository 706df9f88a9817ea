/*
 * Delegates every request to OkHttp's HttpLoggingInterceptor and routes its lines to LPLogger with
 * the tag "OkHttp".
 */
package com.baijiayun.network.interceptor;

import com.baijiayun.bjyutils.log.LPLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp's logging interceptor, writing to LPLogger.
 */
public class BJYHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        /**
         * These names must match HttpLoggingInterceptor.Level, because setLevel converts by name.
         */
        NONE, BASIC, HEADERS, BODY
    }

    private final HttpLoggingInterceptor delegate = new HttpLoggingInterceptor(message -> LPLogger.d("OkHttp", message));

    public BJYHttpLoggingInterceptor setLevel(Level level) {
        // Converts by name, so BODY becomes OkHttp's BODY.
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
