/*
 * A null context gives NETWORK_STATE_NONE without asking NetUtils; isNetConnected is true for
 * every other state, NETWORK_STATE_UNKNOWN included.
 */
package com.baijiayun.liveuibase.utils;

import android.content.Context;

import com.baijiayun.livebase.utils.net.NetUtils;

public class NetworkUtils {

    public static boolean isNetConnected(Context context) {
        return getNetworkState(context) != NetworkEnum.NETWORK_STATE_NONE;
    }

    public static NetworkEnum getNetworkState(Context context) {
        return context == null ? NetworkEnum.NETWORK_STATE_NONE : NetworkEnum.values()[NetUtils.getNetworkType(context)];
    }
}
