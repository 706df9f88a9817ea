/*
 * Passes successful responses on unchanged. Any other status closes the response and throws
 * instead.
 */
package com.baijiayun.network.interceptor;

import com.baijiayun.network.HttpException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns an answer that is not 2xx into an HttpException carrying its status and message.
 */
public class GlobalExceptionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            // Closed before throwing, because no caller ever receives this response to close it.
            response.close();
            throw new HttpException(response);
        }
        return response;
    }
}
