/*
 * A Gson model whose only field reads the JSON key box_name.
 */
package com.baijiayun.livebase.models;

import com.google.gson.annotations.SerializedName;

public class LPExpressionModel {
    @SerializedName("box_name")
    public String boxName;
}
