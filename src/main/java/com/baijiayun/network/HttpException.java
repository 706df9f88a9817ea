/*
 * Unchecked exception carrying an integer code and a message for failed requests. It can be built
 * from a caught exception, from an explicit code, or from an OkHttp Response. The negative
 * constants mark client-side failures, while the Response form takes the HTTP status code.
 */
package com.baijiayun.network;

import okhttp3.Response;

public class HttpException extends RuntimeException {
    public static final int CODE_ERROR_NETWORK_FAILURE = -1;
    public static final int CODE_ERROR_UNKNOWN = -4;
    public static final int CODE_ERROR_DOWNLOAD_FILE = -5;

    public int code = CODE_ERROR_UNKNOWN;
    public String message;
    public Exception originException;
    public Response mResponse;

    /**
     * Leaves code at CODE_ERROR_UNKNOWN (-4), since only the other two constructors set it.
     */
    public HttpException(Exception e) {
        message = e.getMessage();
        originException = e;
        mResponse = null;
    }

    public HttpException(int code, String message) {
        this.code = code;
        this.message = message;
        originException = null;
        mResponse = null;
    }

    public HttpException(Response response) {
        this.code = response.code();
        this.message = response.message();
        mResponse = response;
        originException = null;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public Exception getOriginException() {
        return originException;
    }

    public Response getResponse() {
        return mResponse;
    }
}
