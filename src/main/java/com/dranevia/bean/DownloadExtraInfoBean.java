/*
 * Holds the course type, a small-class flag, a display tag and a valid end time for a download.
 * The two-argument constructor derives the tag from the type and the flag, and the no-argument
 * constructor leaves every field at its default.
 */
package com.dranevia.bean;

import course.CourseTypeUtils;

/**
 * 下载的扩展信息
 */
public class DownloadExtraInfoBean {
    public int courseType;
    public boolean isSmallClass;
    private String showTag;
    private int validEndTime;

    public DownloadExtraInfoBean() {}

    public int getCourseType() {
        return courseType;
    }
    /**
     * Returns an empty string when no tag was set, so callers never have to handle null.
     */
    public String getShowTag() {
        if(showTag==null){
            return "";
        }
        return showTag;
    }
    public int getValidEndTime() {
        return validEndTime;
    }
    public boolean isSmallClass() {
        return isSmallClass;
    }
    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }
    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }
    public void setSmallClass(boolean smallClass) {
        isSmallClass = smallClass;
    }
    public void setValidEndTime(int validEndTime) {
        this.validEndTime = validEndTime;
    }

    /**
     * Sets the tag only when CourseTypeUtils.isClassroomType accepts the type: "[小教室]" (small
     * classroom) if isSmallClass is true, "[大教室]" (large classroom) otherwise. For any other type
     * the tag stays null and getShowTag returns "".
     */
    public DownloadExtraInfoBean(int courseType, boolean isSmallClass){
        this.courseType=courseType;
        this.isSmallClass=isSmallClass;
        if(CourseTypeUtils.isClassroomType(courseType)){
            showTag=isSmallClass?"[小教室]":"[大教室]";
        }
    }
}
