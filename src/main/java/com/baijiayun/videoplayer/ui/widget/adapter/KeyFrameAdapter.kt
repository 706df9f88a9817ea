/*
 * Shows a list of key frames, each with a thumbnail, time stamp and description, and highlights
 * the one playback has reached. setData parses each time stamp into seconds, builds an ordered
 * offset-to-index map and picks the first highlight. update then moves the highlight as the offset
 * changes and scrolls the bound RecyclerView to it. Binding reads the shared lastPosition to set
 * the selected background, and folds descriptions longer than two lines.
 */
package com.baijiayun.videoplayer.ui.widget.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameBean
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbPlayerItemKeyFrameBinding

class KeyFrameAdapter(
    private val context: Context,
    private var currentOffset: Int,
    private val action: ((KeyFrameModel.KeyFrameInfo?) -> Unit)? = null

) :
    BaseAdapter<KeyFrameAdapter.KeyFrameViewHolder>() {
    private var recycler: RecyclerView? = null
    /**
     * Iteration follows insertion order, so findRangePosition relies on the list being sorted by
     * time; a repeated offset keeps its first place but points to the later index.
     */
    private val map = LinkedHashMap<Int, Int>()
    /**
     * Index of the highlighted row, or -1 when no key frame is at or before currentOffset.
     */
    private var lastPosition = -1
    /**
     * Shared by all rows; each fold rewrites it before reading it, so the initial 6 is not used
     * there.
     */
    private var firstLineCount = 6

    //关键帧时间戳字符串(时:分:秒)转秒数
    private fun timeToSecond(time: String): Int {
        val timeArray = time.split(":")
        // Expects hours, minutes and seconds joined by colons, e.g. "01:02:03" gives 3600 + 120 +
        // 3 = 3723; fewer than three parts or non-numeric parts throw.
        return timeArray[0].toInt() * 3600 + timeArray[1].toInt() * 60 + timeArray[2].toInt()
    }

    //把关键帧数据转换到Map
    private fun convertOffset2PositionMap() {
        map.clear()
        lastPosition = -1
        // Every item must be a KeyFrameInfo; lastPosition ends on the last index, in list order,
        // whose offset is not past currentOffset.
        for (i in list.indices) {
            val timeOffset = (list[i] as KeyFrameModel.KeyFrameInfo).timeOffset
            val offset = timeToSecond(timeOffset)
            map[offset] = i
            if (offset <= currentOffset) {
                lastPosition = i
            }
        }
    }

    //找到不超过当前 offset 的最近关键帧对应的 position
    private fun findRangePosition(): Int {
        var result = -1
        // Example: keys 0, 30 and 90 with currentOffset 45 return the index stored for 30, and the
        // loop stops at 90.
        for (offset in map.keys) {
            if (offset > currentOffset) {
                break
            } else {
                result = map[offset]!!
            }
        }
        return result
    }

    /**
     * Without a bound RecyclerView, update still moves the highlight but does not scroll.
     */
    fun bindRecycler(recyclerView: RecyclerView) {
        this.recycler = recyclerView
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun setData(list: List<KeyFrameBean>?) {
        this.list = list
        //初始
        convertOffset2PositionMap()
        notifyDataSetChanged()
    }

    override fun update(currentOffset: Int) {
        this.currentOffset = currentOffset
        val newPosition = findRangePosition()
        if (newPosition != lastPosition) {
            // The old row is notified before lastPosition changes, and binding reads lastPosition,
            // so this rebind clears its selection while the next sets the new row's.
            notifyItemChanged(lastPosition)
            lastPosition = newPosition
            notifyItemChanged(lastPosition)
            //滚动到当前关键帧
            recycler?.layoutManager?.scrollToPosition(lastPosition)
        }

    }

    override fun onBindViewHolder(holder: KeyFrameViewHolder, position: Int) {
        val bean = list[position] as KeyFrameModel.KeyFrameInfo
        holder.binding.also {
            it.root.isSelected = lastPosition == position

            it.keyframeTimeTv.text = bean.timeOffset
            it.keyFrameNameTv.text = bean.description
            // The text layout exists only after measuring, so line counting is deferred with post;
            // if the layout is still null nothing is folded.
            it.keyFrameNameTv.post {
                val layout = it.keyFrameNameTv.layout
                if (layout != null){
                    val lineCount = layout.lineCount
                    if (lineCount > 2) {
                        val start = layout.getLineStart(0)
                        firstLineCount = (layout.getLineEnd(0) - start)
                        if (firstLineCount > bean.description.length){
                            firstLineCount = bean.description.length
                        }
                        // Collapsed text is about two lines minus one character, e.g. a
                        // 10-character first line shows 19 characters. It is kept per row, as
                        // another row may change firstLineCount before this one collapses.
                        val collapsedText = bean.description.substring(0, firstLineCount * 2 - 1)
                        it.keyFrameNameTv.text = collapsedText
                        // openName's selected flag is the fold state the click listener toggles:
                        // rotated -90 when collapsed, 90 when expanded.
                        it.openName.visibility = View.VISIBLE
                        it.openName.rotation = -90f
                        it.openName.isSelected = false
                        it.keyFrameNameTv.setOnClickListener { _ ->
                            if (it.openName.isSelected) {
                                it.keyFrameNameTv.text = collapsedText
                                it.openName.rotation = -90f
                                it.openName.isSelected = false
                            } else {
                                it.keyFrameNameTv.text =
                                    bean.description.substring(0, bean.description.length)
                                it.openName.rotation = 90f
                                it.openName.isSelected = true
                            }
                        }

                    } else {
                        it.openName.visibility = View.GONE
                        // A recycled holder may still carry an earlier row's fold listener.
                        it.keyFrameNameTv.setOnClickListener(null)
                        it.keyFrameNameTv.isClickable = false
                    }
                }

            }

            Glide.with(context).load(bean.imageUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(getDp(4)))).into(it.keyFrameImageIv)
            // Tapping hands this item to action; the highlight moves only through update.
            it.root.setOnClickListener { _ ->

                action?.invoke(bean)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyFrameViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.bjy_pb_player_item_key_frame, parent, false)
        return KeyFrameViewHolder(BjyPbPlayerItemKeyFrameBinding.bind(view))
    }

    class KeyFrameViewHolder(val binding: BjyPbPlayerItemKeyFrameBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // A normal fill and a selected fill, both with 4dp corners, built once per holder and
            // switched by root.isSelected.
            val drawable = StateListDrawableBuilder().normal(
                DrawableBuilder().solidColor(Color.parseColor("#1AC7D0E6")).cornerRadius(getDp(4)).build()
            )
                .selected(
                    DrawableBuilder().solidColor(Color.parseColor("#FF1E5EFF")).cornerRadius(getDp(4)).build()
                ).build()
            binding.root.background = drawable
        }
    }
}
