/*
 * Read-only holder for a chapter file download request from JS. It carries the file, the course
 * and chapter it is filed under, a sort id and a download classification; with no setters, the
 * fields are filled directly.
 */
package com.dranevia.bean;

/**
 * A course's file (courseware of a chapter) JS asks to download.
 */
public class VideoCourseFileInfoBean {
    private String fileName;
    private String fileUrl;
    /**
     * Primitive fields read as 0 when never filled, here and in courseType.
     */
    private long fileSortId;
    private String downloadClassification;
    private int courseType;
    private String courseTitle;
    private String courseId;
    private String chapterName;
    private String chapterId;

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getFileSortId() {
        return fileSortId;
    }

    public String getDownloadClassification() {
        return downloadClassification;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterId() {
        return chapterId;
    }
}
