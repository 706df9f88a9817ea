package com.baijiayun.network.request;

import wo.JsonField;

/**
 * videoId is sent under "video_unique", and isRight is an int rather than a boolean.
 */
public class VideoQuizAnswerModel extends LPRequestModel {
    @JsonField({"video_unique"})
    public String videoId;
    @JsonField({"solution"})
    public String solution;
    @JsonField({"is_right"})
    public int isRight;

    @JsonField({"token"})
    public String token;
    @JsonField({"user_name"})
    public String userName;
    @JsonField({"user_number"})
    public String userNumber;
    @JsonField({"question_id"})
    public String questionId;
}
