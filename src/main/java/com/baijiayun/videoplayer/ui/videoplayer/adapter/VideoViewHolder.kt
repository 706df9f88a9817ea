/*
 * Looks up the title, preface image and video container of one row once, when the holder is built,
 * so binding does not search the view tree again.
 */
package com.baijiayun.videoplayer.ui.videoplayer.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.videoplayer.ui.R

class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var titleTv: TextView
    var prefaceIv: ImageView
    var videoContainer: FrameLayout

    init {
        titleTv = itemView.findViewById(R.id.title_tv)
        prefaceIv = itemView.findViewById(R.id.preface_iv)
        videoContainer = itemView.findViewById(R.id.video_container)
    }

    /**
     * Changes only the preface image; the title and video container are left as they are.
     */
    fun setCoverVisibility(visibility: Int) {
        prefaceIv.visibility = visibility
    }

}
