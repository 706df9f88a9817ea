package com.baijiayun.videoplayer.bean;

/**
 * Reply of the cloud video play info request.
 */
public class CloudVideoItem {
}
