/*
 * A ClassicsHeader from the refresh library, built from a context alone and adding nothing of its
 * own.
 */
package com.dranevia.refresh;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 下拉刷新的经典头部（箭头、提示文字和上次更新时间）
 */
public class NewClassicsHeader extends ClassicsHeader {

    public NewClassicsHeader(Context context) {
        super(context);
    }
}
