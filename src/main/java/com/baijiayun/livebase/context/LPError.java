/*
 * Wraps a failure as a Throwable with an int code; getNewError turns any Throwable into one and
 * passes LPErrors through unchanged.
 */
package com.baijiayun.livebase.context;

/**
 * An error of the kit: a code (negative for local failures, e.g. -2008 nothing to upload, -2009
 * download failed) and a message.
 */
public class LPError extends Throwable {
    public static final int CODE_ERROR_UNKNOWN = -1;

    private final int code;

    public LPError(int code, String message) {
        super(message);
        this.code = code;
    }

    public LPError(int code, Throwable cause) {
        // Copies the cause's message, so a null cause gives a null message.
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static LPError getNewError(Throwable t) {
        if (t instanceof LPError) {
            return (LPError) t;
        }
        // Other throwables get code -1 and keep their message, so an IOException("timeout")
        // becomes -1 with "timeout"; a null t gives -1 with no message or cause.
        return new LPError(CODE_ERROR_UNKNOWN, t);
    }
}
