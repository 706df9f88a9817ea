/*
 * String fields from JS that identify a video or room to play or download; with no setters, they
 * are filled directly, for example by a JSON parser matching the snake_case names.
 */
package com.dranevia.bean;

import android.text.TextUtils;

/**
 * Play/download info of a video or a playback room, as JS sends it (same keys as the course info).
 */
public class BjyTokenData {
    private String type;
    private String sub_type;
    private String room_id;
    private String video_id;
    private String token;

    public String getType() {
        return type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getToken() {
        return token;
    }

    public boolean isRoomEmpty() {
        // True for both a null and an empty room_id.
        return TextUtils.isEmpty(room_id);
    }
}
