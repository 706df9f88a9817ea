/*
 * Gson model that pairs a page number with its outline text, read from "page" and "text". A
 * missing page key leaves page at 0.
 */
package com.baijiayun.playback.bean.roomOutline;

import com.google.gson.annotations.SerializedName;

/**
 * The outline text of one page of a document.
 */
public class RoomOutlineTextBean {
    @SerializedName("page")
    private int page;
    @SerializedName("text")
    private String text;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
