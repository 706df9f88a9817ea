/*
 * Generic reply envelope that Gson fills from JSON with code, msg and data keys.
 */
package com.baijiayun.network.model;

import com.google.gson.annotations.SerializedName;

public class LPShortResult<T> {
    @SerializedName("code")
    public int errNo;
    @SerializedName("msg")
    public String message;
    @SerializedName("data")
    public T data;

}
