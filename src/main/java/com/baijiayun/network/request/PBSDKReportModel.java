/*
 * Report payload that Gson writes under snake_case keys. The constructor reads app, package,
 * network, carrier, OS, device and screen details from the given Context and from Build. Session,
 * video, SDK, partner, room, clip and user fields are not set there and keep their defaults until
 * other code assigns them.
 */
package com.baijiayun.network.request;

import android.content.Context;
import android.os.Build;

import com.baijiayun.bjyutils.PackageInfoUtils;
import com.baijiayun.livebase.utils.LPDeviceUuidFactory;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import com.google.gson.annotations.SerializedName;

public class PBSDKReportModel extends LPRequestModel {

    @SerializedName("app_platform")
    public int appPlatForm = 4;
    @SerializedName("session_id")
    public String sessionId = "";
    @SerializedName("video_id")
    public String videoId = "";
    @SerializedName("app_id")
    public String appId;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("app_build_version")
    public String appBuildVersion;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("system_name")
    public String systemName = "Android";
    @SerializedName("network_type")
    public String networkType;
    @SerializedName("carrier_name")
    public String carrierName;
    @SerializedName("system_version")
    public String systemVersion;
    @SerializedName("device_supplier")
    public String deviceSupplier;
    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("sdk_version")
    public String sdkVersion;
    @SerializedName("sdk_name")
    public String sdkName;

    @SerializedName("partner_id")
    public String partnerId;
    @SerializedName("room_id")
    public String roomId;
    /**
     * Int fields that are never assigned, such as this one, userRole, userGroup and clipVersion,
     * go out as 0.
     */
    @SerializedName("room_type")
    public int roomType;
    @SerializedName("ext_info")
    public String extInfo;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("user_number")
    public String userNumber;
    @SerializedName("user_role")
    public int userRole;
    @SerializedName("user_group")
    public int userGroup;

    @SerializedName("clip_version")
    public int clipVersion;
    @SerializedName("screen_resolution")
    public String screenResolution;
    @SerializedName("screen_size")
    public String screenSize;
    @SerializedName("device_model")
    public String deviceModel;

    /**
     * Every context-derived value is read once, here, so later changes such as a new network type
     * are not seen unless the field is set again.
     */
    public PBSDKReportModel(Context context) {
        appId= PackageInfoUtils.getPackageName(context);
        appName=PackageInfoUtils.getAppName(context);
        appVersion=PackageInfoUtils.getVersionName(context);
        // The version code is a number, so it is turned into text to fit this String field.
        appBuildVersion=String.valueOf(PackageInfoUtils.getVersionCode(context));
        networkType= VideoPlayerUtils.getAPNType(context);
        carrierName= PackageInfoUtils.getCellularOperatorType(context);
        systemVersion= VideoPlayerUtils.getAndroidVersion();
        // Build.MANUFACTURER and Build.MODEL are fixed platform constants and need no Context.
        deviceSupplier= Build.MANUFACTURER;
        deviceModel= Build.MODEL;

        // toString is called directly on the value from getDeviceUuid, so that value must be
        // non-null or construction throws a NullPointerException.
        deviceId= LPDeviceUuidFactory.getInstance().getDeviceUuid(context).toString();
        screenResolution= PackageInfoUtils.getScreenResolution(context);
        screenSize= PackageInfoUtils.getScreenPointSize(context);
    }
}
