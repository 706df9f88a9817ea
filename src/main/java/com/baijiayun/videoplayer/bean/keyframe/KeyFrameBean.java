package com.baijiayun.videoplayer.bean.keyframe;

/**
 * A row of the key-frame list.
 */
public interface KeyFrameBean {
}
