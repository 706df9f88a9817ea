/*
 * Shows a room outline in a RecyclerView with two row kinds picked by each bean's type: document
 * title rows, and page rows with text, a formatted offset time and a thumbnail that Glide loads in
 * the background. The selection lives in each bean's isSelected flag. updateSelectedItem sets that
 * flag and uses lastIndex to clear the previous row, so only the two affected rows are redrawn.
 * setNewData swaps the list and forgets the tracked selection. Clicks on page rows go to the
 * listener given to setOnItemClickListener, together with the row's bound position.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.kt.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.util.VideoPlayerUtils

class PPTListAdapter(private var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until data arrives; the list is held by reference, and
     * updateSelectedItem writes isSelected into its beans.
     */
    private var roomOutlineBeanList: List<RoomOutlineBean> = ArrayList()
    private var itemClickListener: ((View, Int) -> Unit)? = null
    /**
     * Position of the bean last marked selected, or -1 when none is tracked.
     */
    private var lastIndex = -1

    constructor(context: Context, roomOutlineBeanList: List<RoomOutlineBean>) : this(context) {
        this.roomOutlineBeanList = roomOutlineBeanList
    }

    override fun getItemCount(): Int {
        return roomOutlineBeanList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The bean's type is passed through unchanged, so onCreateViewHolder picks the layout from
        // it.
        return roomOutlineBeanList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") i: Int) {
        // Title rows only show the document name and get no click listener.
        if (holder is PPTTextViewHolder){
            holder.tvPPTName.text = roomOutlineBeanList[i].docName
        }else {
            // onCreateViewHolder builds a PPTListViewHolder for every non-zero type, so this cast
            // holds for holders it created.
            holder as PPTListViewHolder
            holder.tvPageText.text = roomOutlineBeanList[i].text
            holder.tvPageTime.text =
                VideoPlayerUtils.formatDurationMs(roomOutlineBeanList[i].offsetTimeStampMs.toLong())
            // The background is set in both branches on every bind because a recycled holder keeps
            // the previous row's background.
            if (roomOutlineBeanList[i].isSelected)
                holder.container.setBackgroundResource(R.drawable.bg_ppt_catalogue_item_selected)
            else
                holder.container.setBackgroundResource(R.drawable.bg_ppt_catalogue_item_normal)
            holder.tvPageText.setTextColor(context.resources.getColor(R.color.live_white))
            holder.tvPageTime.setTextColor(context.resources.getColor(R.color.live_white))
            // Records which bean this holder is bound to when the request starts; the Glide
            // callback checks it before showing the bitmap.
            holder.ivPage.tag = roomOutlineBeanList[i].hashCode()
            // The placeholder is shown and the image hidden until a load finishes, so a recycled
            // holder never briefly shows another page's picture.
            holder.placeHolder.visibility = View.VISIBLE
            holder.ivPage.visibility = View.GONE
            if (!TextUtils.isEmpty(roomOutlineBeanList[i].pageUrl)) {
                // With thumbnail(0.1F), Glide may call onResourceReady first with a tenth-scale
                // image and again with the full one.
                Glide.with(context).asBitmap()
                    .load(roomOutlineBeanList[i].pageUrl)
                    .thumbnail(0.1F)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(12.dp)))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Only show the bitmap if the holder still belongs to the same item
                            if (holder.ivPage.tag == roomOutlineBeanList[i].hashCode()) {
                                holder.placeHolder.visibility = View.GONE
                                holder.ivPage.visibility = View.VISIBLE
                                holder.ivPage.setImageBitmap(resource)
                            }
                        }
                    })
            } else {
                // Without a page URL, both the placeholder and the image stay hidden, and the row
                // shows only text and time.
                holder.placeHolder.visibility = View.GONE
                holder.ivPage.visibility = View.GONE
            }
            // The lambda captures i, so a click reports the position this holder was bound at.
            holder.itemView.setOnClickListener {
                itemClickListener?.invoke(it, i)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is a document title row, everything else is a page row
        return if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_ppt_room_outline, parent, false)
            PPTTextViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_room_outline_text, parent, false)
            PPTListViewHolder(view)
        }
    }

    /**
     * The list is replaced by reference, and every row is rebound.
     */
    fun setNewData(roomOutlineBeanList: List<RoomOutlineBean>) {
        this.roomOutlineBeanList = roomOutlineBeanList
        // The old selection was in the old list, so none is tracked in the new one.
        lastIndex = -1
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClickListener: ((View, Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Example: with lastIndex 2, calling with 5 marks bean 5 selected, clears bean 2, redraws both
     * rows and sets lastIndex to 5; calling again with 5 changes nothing. index must be a valid
     * position in the current list.
     */
    fun updateSelectedItem(index: Int) {
        if (this.lastIndex != index) {
            roomOutlineBeanList[index].isSelected = true
            notifyItemChanged(index)
            if (this.lastIndex != -1) {
                roomOutlineBeanList[this.lastIndex].isSelected = false
                notifyItemChanged(this.lastIndex)
            }
            this.lastIndex = index
        }

    }

    inner class PPTListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPageText: TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_name)
        var tvPageTime: TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_room_outline_time)
        var container: RelativeLayout = itemView.findViewById(R.id.bjplayer_ppt_room_out_line_item_container)
        var ivPage: ImageView = itemView.findViewById(R.id.bjplayer_iv_ppt_room_outline_page)
        var placeHolder: LinearLayout = itemView.findViewById(R.id.bjplayer_ppt_place_holder)
    }

    inner class PPTTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPPTName:TextView = itemView.findViewById(R.id.bjplayer_tv_ppt_name)
    }
}
