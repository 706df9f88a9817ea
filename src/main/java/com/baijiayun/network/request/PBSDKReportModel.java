package com.baijiayun.network.request;

import android.content.Context;
import android.os.Build;

import com.baijiayun.bjyutils.PackageInfoUtils;
import com.baijiayun.livebase.utils.LPDeviceUuidFactory;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import wo.JsonField;

/**
 * Report body whose JSON keys come from the annotations, not the field names.
 */
public class PBSDKReportModel extends LPRequestModel {

    /**
     * Fixed default sent unless a caller overwrites it.
     */
    @JsonField({"app_platform"})
    public int appPlatForm = 4;
    /**
     * Empty rather than null until a caller sets them.
     */
    @JsonField({"session_id"})
    public String sessionId = "";
    @JsonField({"video_id"})
    public String videoId = "";
    @JsonField({"app_id"})
    public String appId;
    @JsonField({"app_name"})
    public String appName;
    @JsonField({"app_build_version"})
    public String appBuildVersion;
    @JsonField({"app_version"})
    public String appVersion;
    @JsonField({"system_name"})
    public String systemName = "Android";
    @JsonField({"network_type"})
    public String networkType;
    @JsonField({"carrier_name"})
    public String carrierName;
    @JsonField({"system_version"})
    public String systemVersion;
    @JsonField({"device_supplier"})
    public String deviceSupplier;
    @JsonField({"device_id"})
    public String deviceId;

    @JsonField({"sdk_version"})
    public String sdkVersion;
    @JsonField({"sdk_name"})
    public String sdkName;

    @JsonField({"partner_id"})
    public String partnerId;
    @JsonField({"room_id"})
    public String roomId;
    @JsonField({"room_type"})
    public int roomType;
    @JsonField({"ext_info"})
    public String extInfo;
    @JsonField({"user_id"})
    public String userId;
    @JsonField({"user_number"})
    public String userNumber;
    @JsonField({"user_role"})
    public int userRole;
    @JsonField({"user_group"})
    public int userGroup;

    @JsonField({"clip_version"})
    public int clipVersion;
    @JsonField({"screen_resolution"})
    public String screenResolution;
    @JsonField({"screen_size"})
    public String screenSize;
    @JsonField({"device_model"})
    public String deviceModel;

    /**
     * Fills app, network, OS, device and screen fields from the given context at construction
     * time.
     */
    public PBSDKReportModel(Context context) {
        appId= PackageInfoUtils.getPackageName(context);
        appName=PackageInfoUtils.getAppName(context);
        appVersion=PackageInfoUtils.getVersionName(context);
        // The numeric version code is sent as text, e.g. 42 becomes "42".
        appBuildVersion=String.valueOf(PackageInfoUtils.getVersionCode(context));
        networkType= VideoPlayerUtils.getAPNType(context);
        carrierName= PackageInfoUtils.getCellularOperatorType(context);
        systemVersion= VideoPlayerUtils.getAndroidVersion();
        deviceSupplier= Build.MANUFACTURER;
        deviceModel= Build.MODEL;

        // Device id is sent as the text form of the factory's UUID.
        deviceId= LPDeviceUuidFactory.getInstance().getDeviceUuid(context).toString();
        screenResolution= PackageInfoUtils.getScreenResolution(context);
        screenSize= PackageInfoUtils.getScreenPointSize(context);
    }
}
