/*
 * Answer to one quiz question, serialized by Gson. The Java videoId field is sent under the key
 * video_unique.
 */
package com.baijiayun.network.request;

import com.google.gson.annotations.SerializedName;

public class VideoQuizAnswerModel extends LPRequestModel {
    @SerializedName("video_unique")
    public String videoId;
    @SerializedName("solution")
    public String solution;
    /**
     * An int rather than a boolean, and it is sent as 0 when never set.
     */
    @SerializedName("is_right")
    public int isRight;

    @SerializedName("token")
    public String token;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_number")
    public String userNumber;
    @SerializedName("question_id")
    public String questionId;
}
