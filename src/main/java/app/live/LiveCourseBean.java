/*
 * Holds the parameters for opening a course session, filled by Gson from JSON whose keys the
 * SerializedName annotations map onto the public fields. Each field can be read either directly or
 * through its getter and setter, which touch the same field with no checks. The boolean helpers at
 * the end turn raw values into decisions: subType is matched against two fixed strings, and
 * enableLiveSell and courseType are compared against fixed integers.
 */
package app.live;

import util.StringChecks;

import com.google.gson.annotations.SerializedName;

public class LiveCourseBean {
    @SerializedName("sub_type")
    public String subType;
    @SerializedName("live_type")
    public Integer liveType;
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("private_domain")
    public String privateDomain;
    @SerializedName("sign")
    public String sign;
    @SerializedName("user_avatar")
    public String userAvatar;
    @SerializedName("code")
    public String code;
    @SerializedName("user_number")
    public String userNumber;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("video_id")
    public String videoId;
    /**
     * Gson fills this field from either the "groupId" or the "group_id" key. When neither key is
     * present, the field keeps its initial 0 rather than null, because Gson builds the object
     * through the implicit no-argument constructor, which runs the initializer.
     */
    @SerializedName(value = "groupId", alternate = "group_id")
    public Integer groupId = 0;
    @SerializedName("user_role")
    public Integer userRole;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("course_id")
    public Integer courseId;
    /**
     * Unlike most fields here, courseType is read from the camel-case key "courseType", so a JSON
     * key "course_type" would not fill it.
     */
    @SerializedName("courseType")
    public Integer courseType;
    @SerializedName("chapter_id")
    public Integer chapterId;
    @SerializedName("type")
    public Integer type;
    @SerializedName("enable_live_sell")
    public Integer enableLiveSell;
    @SerializedName("token")
    public String token;
    @SerializedName("course_periods_id")
    public Integer coursePeriodsId;

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setCoursePeriodsId(Integer coursePeriodsId) {
        this.coursePeriodsId = coursePeriodsId;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public void setEnableLiveSell(Integer enableLiveSell) {
        this.enableLiveSell = enableLiveSell;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPrivateDomain(String privateDomain) {
        this.privateDomain = privateDomain;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setUserRole(Integer userRole) {
        this.userRole = userRole;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public String getCode() {
        return code;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public Integer getCoursePeriodsId() {
        return coursePeriodsId;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public Integer getEnableLiveSell() {
        return enableLiveSell;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPrivateDomain() {
        return privateDomain;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSign() {
        return sign;
    }

    public String getSubType() {
        return subType;
    }

    public String getToken() {
        return token;
    }

    public Integer getType() {
        return type;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public Integer getUserRole() {
        return userRole;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Prints every field in a fixed order under the label "BjyBean". String fields are wrapped in
     * single quotes and numeric ones are not, and null values appear as the word null.
     */
    @Override
    public String toString() {
        return "BjyBean{" +
                "type=" + type +
                ", subType='" + subType + '\'' +
                ", userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", userNumber='" + userNumber + '\'' +
                ", liveType=" + liveType +
                ", roomId='" + roomId + '\'' +
                ", userRole=" + userRole +
                ", userAvatar='" + userAvatar + '\'' +
                ", sign='" + sign + '\'' +
                ", privateDomain='" + privateDomain + '\'' +
                ", code='" + code + '\'' +
                ", groupId=" + groupId +
                ", videoId='" + videoId + '\'' +
                ", token='" + token + '\'' +
                ", coursePeriodsId=" + coursePeriodsId +
                ", enableLiveSell=" + enableLiveSell +
                ", courseId=" + courseId +
                ", chapterId=" + chapterId +
                ", courseType=" + courseType +
                '}';
    }

    /**
     * Returns false whenever StringChecks.isEmpty flags subType, before equals is reached.
     * Otherwise it is true only on an exact, case-sensitive match with "zhibo". isPlayback follows
     * the same pattern with "huifang", so at most one of the two is true, and any other subType
     * makes both false.
     */
    public boolean isLive() {
        if (StringChecks.isEmpty(subType)) {
            return false;
        }
        return subType.equals("zhibo");
    }
    /**
     * True only when enableLiveSell holds exactly 1, so 0, 2 or any other number gives false. The
     * comparison unboxes the Integer field.
     */
    public boolean isEnableLiveSell() {
        return enableLiveSell == 1;
    }

    public boolean isPlayback() {
        if (StringChecks.isEmpty(subType)) {
            return false;
        }
        return subType.equals("huifang");
    }

    /**
     * Accepts only the course types -1, 1 and 3, so for example 0 or 2 gives false. As in
     * isEnableLiveSell, the Integer field is unboxed for each comparison.
     */
    public boolean isSupportedCourseType() {
        return courseType == -1 || courseType == 1 || courseType == 3;
    }
}
