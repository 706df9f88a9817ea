package com.baijiayun.network.model;

import wo.JsonField;

/**
 * Envelope of a short server reply; the JSON key "code" fills errNo.
 */
public class LPShortResult<T> {
    @JsonField({"code"})
    public int errNo;
    @JsonField({"msg"})
    public String message;
    @JsonField({"data"})
    public T data;

}
