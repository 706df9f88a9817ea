/*
 * Gson-mapped bean for download_url. Its getter may return null when that key is absent.
 */
package com.dranevia.bean;

import com.google.gson.annotations.SerializedName;

public class PublicLibraryDownloadBean {
    @SerializedName("download_url")
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
