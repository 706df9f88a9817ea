/*
 * A ListView adapter over a list of T that leaves item binding to subclasses. For each row,
 * getView gets a ViewHolder from ViewHolder.get, passing the convertView and the item layout id,
 * and hands it with the row's item to convert. setNewData replaces the list and addAll appends to
 * it, and both refresh the list through notifyDataSetChanged.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple BaseAdapter for ListView
 *
 * @param <T> data type
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    public List<T> mDatas;
    public Context mContext;
    public int mItemLayoutId;

    public BaseAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public BaseAdapter(Context context, int layoutId, List<T> mDatas) {
        this.mContext = context;
        this.mItemLayoutId = layoutId;
        // A null list becomes an empty ArrayList, so getCount returns 0 rather than failing. A
        // non-null list is kept by reference, so the caller's later changes to it reach the
        // adapter.
        this.mDatas = mDatas == null ? new ArrayList<>() : mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    private ViewHolder getViewHolder(View convertView, ViewGroup parent) {
        return ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row view returned below is whatever view the holder reports.
        ViewHolder viewHolder = getViewHolder(convertView, parent);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    /**
     * Subclasses fill the holder's views for the item at the given position.
     */
    public abstract void convert(ViewHolder helper, T item, int position);

    public void setNewData(List<T> datas) {
        // Null is ignored, so the current rows stay instead of being cleared.
        if (datas == null) {
            return;
        }
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void addAll(List<T> datas) {
        // This appends to whichever list is held now, which may be a list the caller passed in.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
}
