/*
 * Read-only holder of the logged-in user's id, nickname and mobile; id reads 0 when absent.
 */
package com.dranevia.bean.user;

/**
 * The logged-in user, as JS hands it over (Gson keys are the field names).
 */
public class UserInfoBean {
    private int id;
    private String nickname;
    private String mobile;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }
}
