/*
 * Shows the pages of a slide deck as a selectable list, with one row marked as the current page.
 * setData loads a TripartiteScreen and marks its first page. setChecked then moves that mark as
 * the playing time changes. A tap on a row moves the mark straight away and passes the page's time
 * to the listener. Each row shows the page outline, or a page-number title when the outline is
 * empty. When hasImg is set, it also shows a picture of the page.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.kt.getDp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.videoplayer.bean.TripartiteScreen
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.utils.findIndexWithTimes

class PPTOutlineAdapter(private val hasImg: Boolean = false) : RecyclerView.Adapter<PPTOutlineAdapter.PPTOutlineViewHolder>() {

    private var tripartiteScreen: TripartiteScreen? = null

    /**
     * The row whose page was last marked checked. Every move clears this row's isChecked flag
     * before it sets the new one, so the old row does not stay highlighted.
     */
    private var index = 0

    private var listener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        // With no screen loaded yet, or a screen with no text pages, the list has no rows.
        return tripartiteScreen?.txt?.content?.size ?: 0
    }

    fun setChecked(time: Int) {
        val screen = tripartiteScreen ?: return
        val contents = screen.txt?.content
        if (contents.isNullOrEmpty()) {
            return
        }
        val content = tripartiteScreen!!.txt.content
        // This is the row that matches the playing time, as findIndexWithTimes gives it. Nothing
        // changes when that is already the marked row, so repeated time updates within one page
        // cause no rebinds.
        val idx = content.findIndexWithTimes(time)
        if (idx != index) {
            content[index].isChecked = false
            content[idx].isChecked = true
            // Both rows are rebound, so the old row loses its selected look and the new row gains
            // it.
            notifyItemChanged(index)
            notifyItemChanged(idx)
            index = idx
        }
    }

    fun setData(tripartiteScreen: TripartiteScreen) {
        this.tripartiteScreen = tripartiteScreen
        // A new list starts at row 0, marked, so it shows a selection before any playing time
        // arrives and the old list's index is not used in it.
        index = 0
        val contents = tripartiteScreen.txt.content
        if (contents.isNotEmpty()) {
            tripartiteScreen.txt.content[0].isChecked = true
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: ((Int) -> Unit)?) {
        this.listener = listener
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: PPTOutlineViewHolder, position: Int) {
        val data = tripartiteScreen ?: return
        val page = data.txt.content[position]
        holder.apply {
            // An empty or null outline falls back to a page-number title built from page.page.
            contentTv.text = if (TextUtils.isEmpty(page.outline)) {
                itemView.context.getString(R.string.bjy_player_video_ppt_page_title, page.page)
            } else {
                page.outline
            }
            if (hasImg) {
                playContentIv.visibility = View.VISIBLE
                // The image name joins fid, sn and the page number with underscores. For example,
                // fid 12, sn 3 and page 5 give "<baseUrl>/12_3_5.png".
                val url = "${data.ppt.url.baseUrl}/${data.ppt.fid}_${data.ppt.sn}_${page.page}.png"
                Glide.with(itemView.context)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(4.getDp())))
                        .into(playContentIv)
            }
            // Selected state follows isChecked on the row and on two of its views, so the layout's
            // selectors can draw the current page.
            itemView.isSelected = page.isChecked
            contentTv.isSelected = page.isChecked
            playStatusIv.isSelected = page.isChecked
            // The position is the one captured at bind time. Tapping the marked row does nothing.
            // Tapping any other row moves the mark first and only then reports that page's time.
            itemView.setOnClickListener {
                if (index != position) {
                    data.txt.content[index].isChecked = false
                    page.isChecked = true
                    notifyItemChanged(index)
                    notifyItemChanged(position)
                    index = position
                    listener?.invoke(page.time)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PPTOutlineViewHolder {
        return PPTOutlineViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bjy_pb_item_outline_triple, parent, false)
        )
    }

    inner class PPTOutlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentTv: TextView = itemView.findViewById(R.id.content_tv)
        val playStatusIv: ImageView = itemView.findViewById(R.id.play_status_iv)
        val playContentIv: ImageView = itemView.findViewById(R.id.play_content_iv)
    }

}
