/*
 * Holder for one int file type stored with a download; it reads 0 when unset.
 */
package com.dranevia.bean.file;

/**
 * Extra info stored with a downloaded file; fileType 993 is a file that opens in the previewer.
 */
public class DownloadExtraInfo {
    private int fileType;

    public int getFileType() {
        return fileType;
    }
}
