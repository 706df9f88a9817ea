/*
 * Pairs a chapter id with a list of DownloadItem objects so that download entries can be carried
 * grouped by chapter.
 */
package com.dranevia.bean;

import realmbean.DownloadItem;

import java.util.List;

public class CourseDownloadItem {
    /**
     * Stores the list reference as passed, without copying, so later changes to the caller's list
     * are seen here.
     */
    public CourseDownloadItem(String chapterId, List<DownloadItem> downloadItemList) {
        this.chapterId = chapterId;
        this.downloadItemList = downloadItemList;
    }

    public String getChapterId() {
        return chapterId;
    }

    public List<DownloadItem> getDownloadItemList() {
        return downloadItemList;
    }

    private String chapterId;
    private List<DownloadItem> downloadItemList;

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setDownloadItemList(List<DownloadItem> downloadItemList) {
        this.downloadItemList = downloadItemList;
    }
}
