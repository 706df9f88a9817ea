/*
 * Data bean that Gson fills from JSON keys beginning with "BJY" and that Android passes between
 * components as a Parcelable. The Parcel constructor and writeToParcel handle the same ten fields
 * in the same order, so a bean written by one is rebuilt by the other. The CREATOR field lets the
 * platform call that constructor when unparcelling single objects or arrays.
 */
package com.dranevia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BjyVideoInfoBean implements Parcelable {
    /**
     * Each SerializedName gives the exact JSON key Gson matches, so renaming a Java field keeps
     * the mapping as long as the annotation stays.
     */
    @SerializedName("BJYChapterId")
    private int bJYChapterId;
    @SerializedName("BJYCoursePeriodTitle")
    private String bJYCoursePeriodTitle;
    @SerializedName("BJYCourseID")
    private int bJYCourseID;
    @SerializedName("BJYDownloadVideoId")
    private String bJYDownloadVideoId;
    @SerializedName("BJYCourseTitle")
    private String bJYCourseTitle;
    @SerializedName("BJYCourseType")
    private int bJYCourseType;
    @SerializedName("BJYCourseValiabeTime")
    private int bJYCourseValiabeTime;
    @SerializedName("BJYRoomType")
    private String bJYRoomType;
    @SerializedName("BJYFileClassify")
    private String bJYFileClassify;
    @SerializedName("BJYCoursePackageFileName")
    private String bJYCoursePackageFileName;

    /**
     * Rebuilds the bean by reading values in exactly the order writeToParcel writes them: int,
     * String, int, String, String, int, int, String, String, String. Parcel data is read by
     * position, not by name, so adding, removing or reordering a field here without the same
     * change in writeToParcel shifts every later read onto the wrong value.
     */
    public BjyVideoInfoBean(Parcel in) {
        bJYChapterId = in.readInt();
        bJYCoursePeriodTitle = in.readString();
        bJYCourseID = in.readInt();
        bJYDownloadVideoId = in.readString();
        bJYCourseTitle = in.readString();
        bJYCourseType = in.readInt();
        bJYCourseValiabeTime = in.readInt();
        bJYRoomType  = in.readString();
        bJYFileClassify = in.readString();
        bJYCoursePackageFileName = in.readString();
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<BjyVideoInfoBean> CREATOR = new Creator<BjyVideoInfoBean>() {
        @Override
        public BjyVideoInfoBean createFromParcel(Parcel in) {
            return new BjyVideoInfoBean(in);
        }

        @Override
        public BjyVideoInfoBean[] newArray(int size) {
            return new BjyVideoInfoBean[size];
        }
    };

    public int getBJYChapterId() {
        return bJYChapterId;
    }

    public int getBJYCourseID() {
        return bJYCourseID;
    }

    public String getBJYCoursePeriodTitle() {
        return bJYCoursePeriodTitle;
    }

    public String getBJYCourseTitle() {
        return bJYCourseTitle;
    }

    public int getBJYCourseType() {
        return bJYCourseType;
    }

    public int getBJYCourseValiabeTime() {
        return bJYCourseValiabeTime;
    }

    public String getBJYDownloadVideoId() {
        return bJYDownloadVideoId;
    }

    public String getBJYFileClassify() {
        return bJYFileClassify;
    }

    public String getBJYRoomType() {
        return bJYRoomType;
    }

    public void setBJYChapterId(int BJYChapterId) {
        this.bJYChapterId = BJYChapterId;
    }

    public void setBJYCourseID(int BJYCourseID) {
        this.bJYCourseID = BJYCourseID;
    }

    public void setBJYCoursePeriodTitle(String BJYCoursePeriodTitle) {
        this.bJYCoursePeriodTitle = BJYCoursePeriodTitle;
    }

    public void setBJYCourseTitle(String BJYCourseTitle) {
        this.bJYCourseTitle = BJYCourseTitle;
    }

    public void setBJYCourseType(int BJYCourseType) {
        this.bJYCourseType = BJYCourseType;
    }

    public void setBJYCourseValiabeTime(int BJYCourseValiabeTime) {
        this.bJYCourseValiabeTime = BJYCourseValiabeTime;
    }

    public void setBJYDownloadVideoId(String BJYDownloadVideoId) {
        this.bJYDownloadVideoId = BJYDownloadVideoId;
    }

    public void setBJYFileClassify(String BJYFileClassify) {
        this.bJYFileClassify = BJYFileClassify;
    }

    public void setBJYRoomType(String BJYRoomType) {
        this.bJYRoomType = BJYRoomType;
    }

    public String getbJYCoursePackageFileName() {
        return bJYCoursePackageFileName;
    }

    public void setbJYCoursePackageFileName(String bJYCoursePackageFileName) {
        this.bJYCoursePackageFileName = bJYCoursePackageFileName;
    }

    /**
     * Zero tells the platform that the parcelled content holds no file descriptors; every field
     * here is an int or a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them back. The flags
     * argument is ignored, and null Strings are written as null and read back as null. Any new
     * field must be appended here and read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(bJYChapterId);
        parcel.writeString(bJYCoursePeriodTitle);
        parcel.writeInt(bJYCourseID);
        parcel.writeString(bJYDownloadVideoId);
        parcel.writeString(bJYCourseTitle);
        parcel.writeInt(bJYCourseType);
        parcel.writeInt(bJYCourseValiabeTime);
        parcel.writeString(bJYRoomType);
        parcel.writeString(bJYFileClassify);
        parcel.writeString(bJYCoursePackageFileName);
    }




}
