/*
 * Displays a list of key-frame marks passed in as JSON under "mark_data". newInstance serializes
 * the list into the arguments, and onViewCreated parses it back and builds a MarkAdapter over it.
 * A tap reports the mark's offset in seconds to the outer listener, then highlights the tapped row
 * 400 ms later. The outer listener is read at click time, so it can be set before or after the
 * view is created.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.baijiayun.playback.bean.models.LPKeyFrameModel
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptPointBinding
import com.baijiayun.videoplayer.ui.playback.viewsupport.LinearLayoutWrapManager
import com.baijiayun.videoplayer.util.VideoPlayerUtils
import com.google.gson.reflect.TypeToken

class MarkFragment : Fragment() {
    /**
     * Bound in onViewCreated, so it cannot be used before then.
     */
    private lateinit var binding: BjyPbFragmentPptPointBinding
    /**
     * Stays null when the arguments hold no mark data, which makes updateSelectedItem a no-op.
     */
    private var adapter: MarkAdapter? = null
    private var itemClickListener: ((View, Int) -> Unit)? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bjy_pb_fragment_ppt_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BjyPbFragmentPptPointBinding.bind(view)
        // Arguments must be present, as newInstance provides, or this throws.
        val markData = arguments!!.getString("mark_data")

        // Missing or empty JSON leaves the list with no adapter and no rows.
        if (!TextUtils.isEmpty(markData)) {
            val keyFrameModelList = PBJsonUtils.parseString<List<LPKeyFrameModel>>(
                    markData,
                    object : TypeToken<List<LPKeyFrameModel>>() {}.type
            )
            adapter = MarkAdapter(view.context, keyFrameModelList)
            adapter?.setOnItemClickListener { itemView, position ->
                val seconds =
                        VideoPlayerUtils.parseDuration(keyFrameModelList[position].timeOffset)
                // The listener gets the item's timeOffset in seconds, not the row position.
                itemClickListener?.invoke(itemView, seconds)
                // The highlight is posted on the view rather than applied at once, so it runs
                // after the listener call returns.
                view.postDelayed({
                    adapter?.updateSelectedItem(position)
                }, 400)
            }
            binding.recyclerView.layoutManager = LinearLayoutWrapManager(context)
            binding.recyclerView.adapter = adapter
        }
    }

    fun setOnItemClickListener(listener: ((View, Int) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * Negative indexes are ignored, and so is any call made before the adapter exists.
     */
    fun updateSelectedItem(index: Int) {
        if (index < 0) {
            return
        }
        adapter?.updateSelectedItem(index)
    }

    companion object {
        fun newInstance(
                keyframeModeList: List<LPKeyFrameModel>
        ): MarkFragment {
            val args = Bundle()
            // The list is stored as a JSON string under the key that onViewCreated reads back with
            // the matching TypeToken.
            args.putString("mark_data", PBJsonUtils.toString(keyframeModeList))
            val fragment = MarkFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
