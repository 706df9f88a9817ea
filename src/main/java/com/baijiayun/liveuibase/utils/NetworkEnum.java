/*
 * NetworkUtils indexes values() by the code, so the constants' order is the mapping: code 2 gives
 * NETWORK_STATE_WIFI.
 */
package com.baijiayun.liveuibase.utils;

/**
 * In the order of NetUtils' network type codes.
 */
public enum NetworkEnum {
    NETWORK_STATE_NONE, NETWORK_STATE_UNKNOWN, NETWORK_STATE_WIFI, NETWORK_STATE_2G, NETWORK_STATE_3G, NETWORK_STATE_4G, NETWORK_STATE_5G
}
