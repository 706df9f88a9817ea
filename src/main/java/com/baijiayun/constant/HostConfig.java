/*
 * A public, mutable static array, so a write from anywhere is seen by every reader.
 */
package com.baijiayun.constant;

/**
 * Web API hosts by deploy type (test, beta, product); PlayerDataLoader fills them from BJYPlayerSDK.
 */
public class HostConfig {
    public static String[] HOSTS_WEB = new String[]{"", "", ""};
}
