package com.baijiayun.videoplayer;

/**
 * One signal of a playback's signal files.
 */
public interface Signal {
}
