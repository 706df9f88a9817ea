/*
 * Gson fills code, msg and data from the same-named JSON keys; missing keys leave 0 and null.
 */
package com.baijiayun.blive.bean

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the RTC service's replies.
 */
class ResponModel<T> {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var data: T? = null
}
