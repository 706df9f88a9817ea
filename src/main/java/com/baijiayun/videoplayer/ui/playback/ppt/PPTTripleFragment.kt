/*
 * Hosts two tabs over a pager. The first tab shows the slide outline and the second shows the
 * preview with page images. Both are PPTOutlineFragment instances that differ only by their
 * IS_OUTLINE argument. Tab titles come from getPageTitle, through setupWithViewPager.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptTripleBinding

class PPTTripleFragment : Fragment() {

    private var _binding: BjyPbFragmentPptTripleBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Any use outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.bjy_pb_fragment_ppt_triple, container, false)
        _binding = BjyPbFragmentPptTripleBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses childFragmentManager, so both pages are nested in this fragment's lifecycle.
        // Position 0 is the outline and any other position is the preview. getCount limits this to
        // positions 0 and 1.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    PPTOutlineFragment.newInstance(true)
                } else {
                    PPTOutlineFragment.newInstance(false)
                }
            }

            override fun getCount(): Int {
                return 2
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return getString(
                        if (position == 0) {
                            R.string.bjy_player_video_ppt_outline
                        } else {
                            R.string.bjy_player_video_ppt_preview
                        }
                )
            }
        }
        val tab = binding.tab
        // The first color is for unselected tab text and the second is for the selected tab. The
        // selected text therefore matches the indicator color.
        tab.setTabTextColors(ContextCompat.getColor(view.context, R.color.pb_main_color), ContextCompat.getColor(view.context, R.color.pb_product_color))
        tab.setSelectedTabIndicatorColor(ContextCompat.getColor(view.context, R.color.pb_product_color))
        // Runs after the pager adapter is set, so the tabs can be built from its two titles.
        tab.setupWithViewPager(binding.viewPager)
    }

    companion object {
        fun newInstance(): PPTTripleFragment {
            // The bundle is empty, since this fragment reads no arguments.
            val args = Bundle()
            val fragment = PPTTripleFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
