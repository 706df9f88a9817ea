/*
 * Shows one page list for the player's slides. The argument chooses outline mode (text only) or
 * preview mode (with page images). The list data, the playing time and seeking all go through a
 * VideoPlayViewModel scoped to the host activity, so this list stays in step with the player and
 * with any sibling fragment.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptOutlineBinding
import com.baijiayun.videoplayer.ui.playback.viewsupport.LinearLayoutWrapManager
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel

class PPTOutlineFragment : Fragment() {

    private var _binding: BjyPbFragmentPptOutlineBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Any use outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so all fragments of that activity share one instance. It is created
     * lazily, so the fragment must be attached the first time it is used.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity!!, BaseViewModelFactory {
            VideoPlayViewModel()
        }).get(VideoPlayViewModel::class.java)
    }

    private var adapter: PPTOutlineAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = layoutInflater
                .inflate(R.layout.bjy_pb_fragment_ppt_outline, container, false)
        _binding = BjyPbFragmentPptOutlineBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isOutline = arguments?.getBoolean(IS_OUTLINE, false) ?: false
        // Images are turned off in outline mode and turned on in preview mode.
        adapter = PPTOutlineAdapter(!isOutline).apply {
            setListener {
                // A tapped row seeks playback to that page's time.
                viewModel.seek(it)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutWrapManager(view.context)
        binding.recyclerView.addItemDecoration(ListSpacingDecoration(12.getDp()))
        binding.recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Null values
        // are ignored, so the list keeps its last data.
        viewModel.tripartiteScreenLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter?.setData(it)
            }
        }

        // Each new playing time moves the marked row through setChecked.
        viewModel.playingTimeLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter?.setChecked(it)
            }
        }
    }

    companion object {

        /**
         * Key for the Boolean argument. When it is absent, the fragment is treated as preview
         * mode.
         */
        const val IS_OUTLINE = "is_outline"

        /**
         * isOutline - true 大纲 false 预览
         * */
        fun newInstance(isOutline: Boolean) = PPTOutlineFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_OUTLINE, isOutline)
            }
        }
    }
}
