/*
 * Shows a list of VideoInfoModel items in a RecyclerView, each row with its title and a preface
 * image loaded by Glide. setNewData replaces the whole list and rebinds every row. A row shows its
 * preface image while attached to the window and hides it once detached, through the holder's
 * setCoverVisibility.
 */
package com.baijiayun.videoplayer.ui.videoplayer.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel

class VideoAdapter : RecyclerView.Adapter<VideoViewHolder>() {

    /**
     * setNewData copies the given items into this list, so later changes to the caller's list are
     * not seen until setNewData is called again.
     */
    private val videoModelList = ArrayList<VideoInfoModel>()

    override fun getItemCount(): Int = videoModelList.count()

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(data: ArrayList<VideoInfoModel>) {
        videoModelList.clear()
        videoModelList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        with(videoModelList[position]) {
            holder.titleTv.text = title
            Glide.with(holder.itemView.context)
                .load(prefaceUrl)
                .into(holder.prefaceIv)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        return VideoViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.bjy_pb_item_video, parent, false)
        )
    }

    override fun onViewAttachedToWindow(holder: VideoViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Restores the cover that detaching hid, so a row shows its image again each time it comes
        // back on screen.
        holder.setCoverVisibility(View.VISIBLE)
    }

    override fun onViewDetachedFromWindow(holder: VideoViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.setCoverVisibility(View.GONE)
    }
}
