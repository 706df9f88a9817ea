/*
 * Shows key-frame marks as text-only rows with their description and time offset, and highlights
 * one selected row. Selection lives in each model's isSelected flag plus lastIndex.
 * updateSelectedItem moves the flag and redraws the list, and onBindViewHolder reads the flag to
 * pick the row background. Row clicks go to the listener from setOnItemClickListener with the
 * row's position. The secondary constructor keeps the caller's list reference, so the flags it
 * sets are visible to the caller too.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.playback.bean.models.LPKeyFrameModel
import com.baijiayun.videoplayer.ui.R

class MarkAdapter constructor(
        private val context: Context) : RecyclerView.Adapter<MarkAdapter.PPTListViewHolder>() {

    /**
     * Stays null until set, and clicks are dropped while it is null.
     */
    private var itemClickListener: ((View, Int) -> Unit)? = null
    private var keyFrameModelList: List<LPKeyFrameModel> = ArrayList()
    /**
     * Index of the row whose flag is currently set, or -1 before any selection, so there is no
     * previous flag to clear.
     */
    private var lastIndex = -1

    fun setOnItemClickListener(listener: ((View, Int) -> Unit)?) {
        itemClickListener = listener
    }

    constructor(context: Context, keyFrameModelList: List<LPKeyFrameModel>) : this(context) {
        this.keyFrameModelList = keyFrameModelList
    }

    override fun getItemCount(): Int {
        return keyFrameModelList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedItem(index: Int) {
        // Repeating the current index does nothing. Moving from 2 to 5 sets item 5, clears item 2
        // and stores 5. The index must be inside the list, because it is used directly.
        if (lastIndex != index) {
            keyFrameModelList[index].isSelected = true
            if (lastIndex != -1)
                keyFrameModelList[lastIndex].isSelected = false
            lastIndex = index
            // A full refresh redraws both the old and the new row at once.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: PPTListViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.tvPageText.text = keyFrameModelList[position].desc
        holder.tvPageTime.text = keyFrameModelList[position].timeOffset
        if (keyFrameModelList[position].isSelected) {
            holder.container.setBackgroundResource(
                    R.drawable.bg_ppt_catalogue_item_selected)
        } else {
            holder.container.setBackgroundResource(
                    R.drawable.bg_ppt_catalogue_item_normal)
        }
        holder.tvPageText.setTextColor(context.resources.getColor(R.color.live_white))
        holder.tvPageTime.setTextColor(context.resources.getColor(R.color.live_white))
        // The image and placeholder are always hidden, so each row shows only the two text views.
        holder.ivPage.tag = keyFrameModelList[position].hashCode()
        holder.placeHolder.visibility = View.GONE
        holder.ivPage.visibility = View.GONE
        // The position is captured at bind time and passed as-is to the listener.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(it, position) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PPTListViewHolder {
        return PPTListViewHolder(LayoutInflater.from(context).inflate(
                R.layout.bjy_pb_player_item_room_outline_text,
                parent, false))
    }

    /**
     * Looks up the row's views once when a row is inflated, so rebinding does not search again.
     */
    inner class PPTListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPageText: TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_name)
        var tvPageTime: TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_time)
        var container: RelativeLayout = itemView.findViewById(
                R.id.bjplayer_ppt_room_out_line_item_container)
        var ivPage: ImageView = itemView.findViewById(R.id.bjplayer_iv_ppt_room_outline_page)
        var placeHolder: LinearLayout = itemView.findViewById(R.id.bjplayer_ppt_place_holder)
    }
}
