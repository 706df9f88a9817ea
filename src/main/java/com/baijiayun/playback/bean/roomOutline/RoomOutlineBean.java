/*
 * Gson model of one outline row. Its fields are read through getters; only docName, pageUrl and
 * isSelected can be changed after parsing. Rows other than titles carry a page, a page url and a
 * time offset.
 */
package com.baijiayun.playback.bean.roomOutline;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the outline list: a document title (type 0) or one of its pages.
 */
public class RoomOutlineBean implements Serializable {
    @SerializedName("doc_id")
    private String docId;
    @SerializedName("doc_name")
    private String docName;
    @SerializedName("type")
    private int type;
    @SerializedName("page")
    private int page;
    @SerializedName("page_url")
    private String pageUrl;
    @SerializedName("text")
    private String text;
    /**
     * Milliseconds held in an int, so the largest offset is 2,147,483,647 ms, about 24.8 days.
     */
    @SerializedName("offset_timestamp_ms")
    private int offsetTimeStampMs;
    /**
     * Selection state for the list, changed directly rather than through a setter.
     */
    public boolean isSelected;

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public int getType() {
        return type;
    }

    public int getPage() {
        return page;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getText() {
        return text;
    }

    public int getOffsetTimeStampMs() {
        return offsetTimeStampMs;
    }
}
