// Stand-in for the live SDK's static settings (the SDK core can't be had here): plain fields the
// callers set and read.
package com.baijiayun.livecore;

import com.baijiayun.livebase.context.LPConstants;

public class LiveSDK {
    public static int STATIC_PPT_SIZE;
    public static boolean SHOW_STATIC_PPT_ORIGIN_SIZE;
    public static String customEnvironmentPrefix;
    private static LPConstants.LPDeployType deployType = LPConstants.LPDeployType.Product;

    public static LPConstants.LPDeployType getDeployType() {
        return deployType;
    }
}
