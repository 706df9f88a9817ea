package com.dranevia.bean;

import json.JsonName;

public class PublicLibraryDownloadBean {
    @JsonName("download_url")
    private String downloadUrl;

    /**
     * Returns null when download_url was never filled in.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }
}
