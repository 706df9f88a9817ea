/*
 * A Serializable pair of join code and user name, set by the constructor but left public and
 * mutable.
 */
package com.baijiayun.livebase.models;

import java.io.Serializable;

/**
 * Room entry by join code: the code and the name the user enters with.
 */
public class LPJoinCodeEnterRoomModel implements Serializable {
    public String code;
    public String userName;

    public LPJoinCodeEnterRoomModel(String code, String userName) {
        this.code = code;
        this.userName = userName;
    }
}
