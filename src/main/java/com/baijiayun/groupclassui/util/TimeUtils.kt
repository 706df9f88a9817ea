package com.baijiayun.groupclassui.util

/**
 * Seconds as "HH:mm:ss", e.g. 3725 -> "01:02:05".
 */
fun convertTime(seconds: Long): String =
        String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
