package com.dranevia.bean;

import json.JsonName;

public class PublicContractBean {
    @JsonName("app_reminder")
    private String appReminder;

    /**
     * A missing reminder comes back as "" rather than null.
     */
    public String getAppReminder() {
        return appReminder==null?"":appReminder;
    }
}
