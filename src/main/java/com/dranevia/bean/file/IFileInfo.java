/*
 * Read-only view of a downloadable file: its name and URL, classification, parent group and extra
 * info.
 */
package com.dranevia.bean.file;

/**
 * A file to download and where it is filed.
 */
public interface IFileInfo {
    String getFileName();

    String getFileUrl();

    String getDownloadClassification();

    String getParentId();

    String getParentName();

    DownloadExtraInfo getDownloadExtraInfo();
}
