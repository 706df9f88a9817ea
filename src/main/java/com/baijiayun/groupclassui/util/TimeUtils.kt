package com.baijiayun.groupclassui.util

import com.baijiayun.videoplayer.util.VideoPlayerUtils

/**
 * Seconds as "HH:mm:ss", e.g. 3725 -> "01:02:05".
 */
fun convertTime(seconds: Long): String = VideoPlayerUtils.formatDurationMs(seconds * 1000)
