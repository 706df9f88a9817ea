/*
 * Maps a play time to the outline row being shown. It walks backward from the last row and stops
 * at the first row whose time is not after currentTime, which gives the right row when times
 * ascend. JvmName fixes the class name that Java callers see.
 */
@file:JvmName("PPTOutlineUtilsKt")

package com.baijiayun.videoplayer.ui.utils

import com.baijiayun.videoplayer.bean.TripartiteScreen

/**
 * 在当前列表时间点中, 查找当前播放时间位于列表的位置下标
 * @param currentTime 当前播放时间
 * @return 当前播放时间位于列表的位置下标, 从列表末尾开始查找
 */
fun List<TripartiteScreen.ContentBean>.findIndexWithTimes(currentTime: Int): Int {
    // Left at size-1 when nothing matches, so an early time or empty list yields 0.
    var findIndex = size - 1
    var index = 0
    val iterator = listIterator(size)
    while (iterator.hasPrevious()) {
        // A row whose time equals currentTime counts as reached: at 10, with times 0, 10 and 20,
        // the result is 1.
        if (currentTime >= iterator.previous().time) {
            findIndex = index
            break
        }
        index++
    }
    // Reverse count to forward index: times 0,10,20 at 15 return 1.
    return size - 1 - findIndex
}
