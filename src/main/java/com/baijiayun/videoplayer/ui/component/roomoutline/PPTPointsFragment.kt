/*
 * Hosts the room outline list in a fragment. newInstance stores the list as a JSON string in the
 * arguments, and onViewCreated parses it back and builds a PPTListAdapter over it. A row click
 * turns the page offset into seconds for the outside listener, then highlights the row 400 ms
 * later. If updateSelectedItem is called before the adapter exists, the position is kept in
 * currentPosition and applied once the view is created.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptPointBinding
import com.baijiayun.videoplayer.ui.playback.viewsupport.LinearLayoutWrapManager

import kotlin.math.ceil

import com.google.gson.reflect.TypeToken

class PPTPointsFragment : Fragment() {
    companion object {
        fun newInstance(roomOutlineBeanList: List<RoomOutlineBean>): PPTPointsFragment {
            val bundle = Bundle()
            // The list travels as a string because Bundle arguments cannot hold the bean list
            // directly.
            bundle.putString("room_outline_data", PBJsonUtils.toString(roomOutlineBeanList))
            val pptPointsFragment = PPTPointsFragment()
            pptPointsFragment.arguments = bundle
            return pptPointsFragment
        }
    }

    private lateinit var binding : BjyPbFragmentPptPointBinding
    private var adapter: PPTListAdapter? = null
    private var itemClickListener: ((View, Int) -> Unit)? = null
    /**
     * Pending selection from a call that came before the adapter was built; -1 means none is
     * pending.
     */
    private var currentPosition = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.bjy_pb_fragment_ppt_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BjyPbFragmentPptPointBinding.bind(view)
        // Throws if the fragment was created without arguments, that is, not through newInstance.
        val roomOutline = arguments!!.getString("room_outline_data")
        // On empty data no adapter is created, so later updateSelectedItem calls only store the
        // position.
        if (!TextUtils.isEmpty(roomOutline)) {
            val roomOutlineBeanList: List<RoomOutlineBean> =
                PBJsonUtils.parseString(roomOutline, object : TypeToken<List<RoomOutlineBean>>() {}.type)

            adapter = PPTListAdapter(view.context, roomOutlineBeanList).apply {
                setOnItemClickListener { v, index ->
                    // The listener receives the page offset in whole seconds
                    val second = ceil(roomOutlineBeanList[index].offsetTimeStampMs / 1000.0).toInt()
                    this@PPTPointsFragment.itemClickListener?.invoke(v, second)
                    // The highlight is posted to the view's queue and reads the adapter property
                    // when it runs, so it uses whichever adapter exists at that moment.
                    view.postDelayed({ this@PPTPointsFragment.adapter?.updateSelectedItem(index) }, 400)
                }
            }
            binding.recyclerView.layoutManager = LinearLayoutWrapManager(context)
            binding.recyclerView.adapter = adapter
            // Applies a selection requested before the view existed.
            if (currentPosition != -1) {
                adapter?.updateSelectedItem(currentPosition)
            }
        }
    }

    fun setOnItemClickListener(itemClickListener: ((View, Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    fun updateSelectedItem(currentPosition: Int) {
        // Negative positions are ignored, so -1 can never be stored as a pending value by mistake.
        if (currentPosition < 0)
            return
        adapter?.let {
            it.updateSelectedItem(currentPosition)
        }?: run {
            this.currentPosition = currentPosition
        }
    }
}
