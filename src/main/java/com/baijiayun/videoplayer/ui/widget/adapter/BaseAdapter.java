/*
 * Abstract RecyclerView adapter base for key-frame lists: subclasses load beans into the shared
 * protected list through setData and react to each new offset through update.
 */
package com.baijiayun.videoplayer.ui.widget.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.bean.keyframe.KeyFrameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over key-frame beans that follows the playing time (seconds) through update.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<KeyFrameBean> list = new ArrayList<>();

    public abstract void setData(List<KeyFrameBean> list);

    public abstract void update(int currentOffset);
}
