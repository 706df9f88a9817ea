/*
 * Serializable, so LiveSDKWithUI can put it into the Intent that opens LiveRoomActivity; all seven
 * fields come from the constructor and stay public.
 */
package com.baijiayun.livebase.models;

import com.baijiayun.livebase.context.LPConstants;

import java.io.Serializable;

/**
 * What a signed room entry carries: the room and the user entering it.
 */
public class LPSignEnterRoomModel implements Serializable {
    public long roomId;
    public String userName;
    public String userNumber;
    public String userAvatar;
    public int groupId;
    /**
     * An enum field; Java serialization writes enum constants by name, so the value carries
     * through the Intent.
     */
    public LPConstants.LPUserType userType;
    public String sign;

    public LPSignEnterRoomModel(long roomId, String userName, String userNumber, String userAvatar,
                                int groupId, LPConstants.LPUserType userType, String sign) {
        this.roomId = roomId;
        this.userName = userName;
        this.userNumber = userNumber;
        this.userAvatar = userAvatar;
        this.groupId = groupId;
        this.userType = userType;
        this.sign = sign;
    }
}
