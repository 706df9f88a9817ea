package com.baijiayun.videoplayer.ui.utils;

import com.baijiayun.videoplayer.bean.TripartiteScreen;

import java.util.List;
import java.util.ListIterator;

public final class PPTOutlineUtilsKt {
    /**
     * 在当前列表时间点中, 查找当前播放时间位于列表的位置下标
     * @param contents 当前列表时间点
     * @param currentTime 当前播放时间
     * @return 当前播放时间位于列表的位置下标, 从列表末尾开始查找
     */
    public static final int findIndexWithTimes(List<? extends TripartiteScreen.ContentBean> contents, int currentTime) {
        // Left at size-1 when nothing matches, so an early time or empty list yields 0.
        int findIndex = contents.size() - 1;
        int index = 0;
        ListIterator<? extends TripartiteScreen.ContentBean> iterator = contents.listIterator(contents.size());
        while (iterator.hasPrevious()) {
            if (currentTime >= iterator.previous().getTime()) {
                findIndex = index;
                break;
            }
            index++;
        }
        // Reverse count to forward index: times 0,10,20 at 15 return 1.
        return contents.size() - 1 - findIndex;
    }
}
