/*
 * Shows a list of albums as a dimmed-behind dialog docked to the bottom-end edge, and lets the
 * user move the highlight to another album. init wires a vertical RecyclerView to the lazily built
 * AlbumAdapter, which reads the fragment's list and currentIndex directly. The caller sets the
 * highlighted row with updateList and learns of user choices through OnAlbumItemClickListener. A
 * tap on a row that is not the current one and not expired updates currentIndex, redraws the old
 * and new rows, then notifies the listener.
 */
package com.baijiayun.videoplayer.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.videoplayer.bean.AlbumInfoModel
import com.baijiayun.videoplayer.ui.R
import kotlin.math.max
import com.baijiayun.livebase.R as R1

class VideoAlbumDialogFragment(private val list: List<AlbumInfoModel>, private val isVideoPlay: Boolean) : BaseDialogFragment() {

    /**
     * For the fragment manager, which recreates a showing dialog with its activity; the list is not
     * kept, so the restored dialog shows no rows.
     */
    constructor() : this(emptyList(), true)

    /**
     * Adapter position of the highlighted row; -1 highlights nothing, since no position matches
     * it.
     */
    private var currentIndex:Int = -1

    private var onAlbumItemClickListener:OnAlbumItemClickListener?=null

    /**
     * Built on first use, so the Context it captures is read only when init or updateList first
     * touches it.
     */
    private val adapter by lazy {
        AlbumAdapter(contextReference)
    }

    fun setOnAlbumItemClickListener(listener: OnAlbumItemClickListener) {
        onAlbumItemClickListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_layout_video_album_dialog
    }

    override fun init(savedInstanceState: Bundle?, bundle: Bundle?) {
        // The title depends only on isVideoPlay; the rows are the same either way.
        title(getString(if(isVideoPlay) R.string.bjy_pb_menu else R.string.bjy_pb_video_list))
        setTitleTextColor(ContextCompat.getColor(contextReference, R.color.base_theme_window_main_text_color_dark))
        showCross()
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.pb_window_color))
        contentView.findViewById<RecyclerView>(R.id.album_recycler).apply {
            layoutManager = LinearLayoutManager(contextReference,RecyclerView.VERTICAL,false)
            adapter = this@VideoAlbumDialogFragment.adapter
        }
    }
    
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.apply {
            windowParams.dimAmount = 0.5f
            flags = windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            if (hasWindowAnim()) {
                windowAnimations = R1.style.LiveBaseDialogAnim
            }

            // Taking the larger side gives the same base whatever the rotation, e.g. 1080x2340
            // gives 2340.
            val longestSide = max(DisplayUtils.getScreenHeightPixels(contextReference),DisplayUtils.getScreenWidthPixels(contextReference))
            // Portrait is a full-width sheet half the long side tall (1170 px for 2340); landscape
            // is a full-height panel 40% of it wide (936 px).
            if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
                windowParams.height = longestSide / 2
            }else{
                windowParams.width = (longestSide * 0.4f).toInt()
                windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
            }

            // Anchors the sheet to the bottom in portrait and the panel to the end edge in
            // landscape.
            gravity = Gravity.BOTTOM or Gravity.END


        }
    }

    /**
     * Rebinds every row so the old highlight is cleared and the new one drawn; an index outside
     * the list highlights nothing.
     */
    fun updateList(index:Int){
        this.currentIndex = index
        adapter.notifyDataSetChanged()
    }

    inner class AlbumAdapter(private val context:Context) : RecyclerView.Adapter<AlbumAdapter.AlbumHolder>(){
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.bjy_item_video_album_recycler,parent,false)
            return AlbumHolder(view)
        }

        override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
            val item = list[position]
            holder.albumTv.text = item.name
            val prefaceUrl = item.prefaceUrl
            if(prefaceUrl != null){
                Glide.with(context).load(prefaceUrl).into(holder.albumIv)
            }else{
                // A recycled row may still show an earlier album's cover.
                Glide.with(context).clear(holder.albumIv)
            }
            // Dim the cover of expired albums
            val colorMatrix = ColorMatrix()
            // Scales red, green and blue by 0.4 and keeps alpha, so a channel of 200 becomes 80.
            if(item.isExpired == 1){
                colorMatrix.set(floatArrayOf( 0.4f, 0f, 0f, 0f, 0f
                    , 0f, 0.4f, 0f, 0f, 0f
                    , 0f, 0f, 0.4f, 0f, 0f
                    , 0f, 0f, 0f, 1.0f,0f))
            }else{
                // The identity matrix undoes a dimming left on a recycled row.
                colorMatrix.reset()
            }
            val colorMatrixColorFilter = ColorMatrixColorFilter(colorMatrix)
            holder.albumIv.colorFilter = colorMatrixColorFilter

            // Text colour and icon visibility are both set in each branch because holders are
            // reused.
            if(position == currentIndex){
                holder.albumTv.setTextColor(ContextCompat.getColor(context, R.color.live_blue))
                holder.albumIconIv.visibility = View.VISIBLE
            }else{
                holder.albumTv.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.albumIconIv.visibility = View.GONE
            }
            holder.itemView.setOnClickListener{
                if(position == currentIndex){
                    return@setOnClickListener
                }
                // Expired albums only show a toast; the highlight and listener stay untouched.
                if(item.isExpired == 1){
                    Toast.makeText(it.context,it.context.getString(R.string.bjy_pb_is_expired),Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                val preIndex = currentIndex
                // Reads the holder's current adapter position at tap time rather than the position
                // captured at bind.
                currentIndex = holder.absoluteAdapterPosition
                // Redraws the previous row to drop its highlight, then the new row to show it.
                notifyItemChanged(preIndex)
                notifyItemChanged(currentIndex)
                // Called after the highlight has already moved, with the new adapter position.
                onAlbumItemClickListener?.onAlbumItemClick(currentIndex)
            }
        }

        inner class AlbumHolder(view:View) : RecyclerView.ViewHolder(view){
            val albumIv: ImageView = view.findViewById(R.id.album_item_iv)
            val albumTv: TextView = view.findViewById(R.id.album_item_tv)
            val albumIconIv: ImageView = view.findViewById(R.id.album_selected_icon_iv)

            init {
                // Gives each cover image a rounded 4 dp background.
                albumIv.background = DrawableBuilder().cornerRadius(4.dp).build()
            }
        }
    }

    /**
     * Implemented by the dialog's owner to react when a different, unexpired album is chosen.
     */
    interface OnAlbumItemClickListener{
        fun onAlbumItemClick(position:Int)
    }
}
