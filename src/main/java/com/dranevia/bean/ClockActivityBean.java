/*
 * Gson-mapped bean for a clock activity's title, poster image, start and end times, price and
 * clock count. isHasPost adds one derived check on the poster value.
 */
package com.dranevia.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ClockActivityBean {

    @SerializedName("title")
    public String title;


    @SerializedName("poster_img")
    public String posterImg;


    @SerializedName("end_time")
    public long endTime;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("price")
    public int price;


    @SerializedName("clock_num")
    public int clockNum;

    public int getClockNum() {
        return clockNum;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPrice() {
        return price;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns true only for a non-empty poster value that begins with "http", which also matches
     * "https". A null or empty value returns false, and so does a relative path such as
     * "/img/a.png".
     */
    public boolean isHasPost() {
        if(TextUtils.isEmpty(posterImg)){
            return false;
        }
        if(!posterImg.startsWith("http")){
            return false;
        }
        return true;
    }

    public void setClockNum(int clockNum) {
        this.clockNum = clockNum;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
