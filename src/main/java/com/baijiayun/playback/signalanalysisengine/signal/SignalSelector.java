/*
 * Declares the contract for a signal filter: doSelector judges whether one signal, given its user
 * id, type and JSON body, qualifies, and slice hands back a range of the selected signals.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.baijiayun.videoplayer.Signal;

import java.util.List;

import com.google.gson.JsonObject;

/**
 * description : 信号筛选器
 */
public interface SignalSelector {
    /**
     * 处理信号, 判断该段信号是否适用
     * @return 该段信号是否成立
     */
    boolean doSelector(String userId, int signalType, JsonObject jsonObject);

    /**
     * 取出选中命令段, 可在此处做最终排序
     */
    List<? extends Signal> slice(int startIndex, int endIndex, boolean delOthers);

    void onSelectionEnd();
    void clear();
}
