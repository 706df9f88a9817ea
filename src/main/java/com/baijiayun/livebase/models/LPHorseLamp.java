/*
 * Gson fills these fields from the JSON keys named in each annotation, and the class is
 * Serializable so it can travel in a Bundle or Intent.
 */
package com.baijiayun.livebase.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The marquee shown over a video: its text and how it looks and moves.
 */
public class LPHorseLamp implements Serializable {
    @SerializedName("value")
    public String value;
    @SerializedName("type")
    public int type;
    @SerializedName("color")
    public String color;
    @SerializedName("background_color")
    public String backgroundColor;
    /**
     * Gson builds the object through the implicit no-argument constructor, so when the JSON lacks
     * opacity or font_size the defaults of 1 and 14 stay.
     */
    @SerializedName("opacity")
    public float opacity = 1f;
    @SerializedName("background_opacity")
    public float backgroundOpacity;
    @SerializedName("font_size")
    public int fontSize = 14;
    @SerializedName("font_bold")
    public int fontBold;
    @SerializedName("display_mode")
    public String displayMode;
    @SerializedName("display_roll_duration")
    public long displayRollDuration;
    @SerializedName("display_blink_duration")
    public long displayBlinkDuration;
    @SerializedName("count")
    public int count;
}
