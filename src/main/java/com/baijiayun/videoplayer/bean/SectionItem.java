/*
 * Gson model carrying only the partner id, which is 0 when "partner_id" is missing.
 */
package com.baijiayun.videoplayer.bean;

import com.google.gson.annotations.SerializedName;

public class SectionItem {
    @SerializedName("partner_id")
    public long partnerId;
}
