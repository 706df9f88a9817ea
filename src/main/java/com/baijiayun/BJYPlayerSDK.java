/*
 * Process-wide, mutable settings for the player kit, read as static fields: deploy type,
 * encryption, develop mode, custom host parts and feature switches. They must be set before the
 * code that builds host names reads them.
 */
package com.baijiayun;

import com.baijiayun.livebase.context.LPConstants;

/**
 * Static settings of the player kit. The host names are built from these (see PlayerDataLoader and
 * PlaybackStatsReporter), so a run points them at the server it uses.
 */
public class BJYPlayerSDK {
    public static boolean IS_DEVELOP_MODE = false;
    public static boolean IS_ENCRYPT = true;
    public static LPConstants.LPDeployType DEPLOY_TYPE = LPConstants.LPDeployType.Product;
    public static String CUSTOM_DOMAIN = "";
    public static String customEnvironmentInfix = "";
    public static String customEnvironmentSuffix = "vendor.example";
    public static String customAPIPrefix = "www";
    public static boolean enablePlaybackUserSignal = false;
    public static boolean isVideoList = false;
    /**
     * Boxed so that null can mean not set, apart from true and false.
     */
    public static Boolean enableScreenRecording = null;
    public static int STATIC_PPT_DEFAULT_SIZE = 1024;
}
