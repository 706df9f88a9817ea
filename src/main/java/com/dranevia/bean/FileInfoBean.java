/*
 * Read-only holder for a download request from JS: URL, names, type, and the class and course it
 * belongs to. With no setters, the fields are filled directly, for example by a JSON parser.
 */
package com.dranevia.bean;

/**
 * A file JS asks to download.
 */
public class FileInfoBean {
    private String fileUrl;
    private String fileName;
    private String className;
    private String fileType;
    private String courseId;
    private String secFileName;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getClassName() {
        return className;
    }

    public String getFileType() {
        return fileType;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getSecFileName() {
        return secFileName;
    }
}
