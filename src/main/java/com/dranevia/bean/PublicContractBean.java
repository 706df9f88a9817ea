/*
 * Gson-mapped bean for the app_reminder text. Its getter returns "" when the key was absent.
 */
package com.dranevia.bean;

import com.google.gson.annotations.SerializedName;

public class PublicContractBean {
    @SerializedName("app_reminder")
    private String appReminder;

    public String getAppReminder() {
        return appReminder==null?"":appReminder;
    }
}
