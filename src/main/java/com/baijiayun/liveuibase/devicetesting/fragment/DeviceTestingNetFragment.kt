/*
 * Runs the network step of a device check: it shows spinners, starts upload and download speed
 * tests through an activity-scoped DeviceTestingViewModel, and fills in the IP, network type,
 * upload and download rows as that view model's LiveData values arrive. The four observers are
 * registered with observeForever when the view is created and removed in onDestroy. Each speed
 * observer hides its own spinner and calls testFinish once the other spinner is already gone,
 * which shows the done message and enables the next-step button. Pressing that button stores a
 * pass/fail result and moves the view model on to the camera step.
 */
package com.baijiayun.liveuibase.devicetesting.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.PackageInfoUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.devicetesting.DeviceTestingViewModel
import com.baijiayun.liveuibase.devicetesting.DeviceTestingViewModel.NetState
import com.baijiayun.liveuibase.devicetesting.DeviceTestingViewModel.TestStep
import com.baijiayun.liveuibase.utils.NetworkEnum
import com.baijiayun.liveuibase.utils.NetworkUtils

class DeviceTestingNetFragment : Fragment() {
    private lateinit var viewModel: DeviceTestingViewModel

    /**
     * Lazy, so the path is built from the cache directory on first use, which happens only after
     * the fragment is attached and testNetworkSpeed runs.
     */
    private val uploadFilePath: String by lazy { "${context?.cacheDir?.absolutePath ?: ""}/upload_net_test.txt" }

    private val downloadFilePath: String by lazy { "${context?.cacheDir?.absolutePath ?: ""}/download_net_test.txt" }

    /**
     * One animation instance is shared by all four spinners and rotates each one about its own
     * centre; startLoading sets its timing before starting it.
     */
    private val rotateAnimator: RotateAnimation by lazy { RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f) }

    /**
     * None puts every row back into loading; Mobile or Wifi refreshes only the network type row;
     * any other value, null included, is ignored.
     */
    private val netStateObserver: Observer<NetState?> by lazy {
        Observer {
            when (it) {
                NetState.None -> {
                    startLoading()
                }
                NetState.Mobile, NetState.Wifi -> {
                    onNetworkChange()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Shows the upload result. It only finishes the test when the download spinner is already
     * hidden, so whichever speed arrives second triggers testFinish. For example, if download
     * arrives first, the upload spinner is still visible and nothing finishes; when upload then
     * arrives, testFinish runs.
     */
    private val netUploadSpeedObserver: Observer<Float?> by lazy {
        Observer {
            requireView().findViewById<ImageView>(R.id.bjy_base_fragment_device_testing_upload_loading).apply {
                clearAnimation()
                visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.bjy_base_fragment_device_testing_upload_tv).apply {
                // A speed of exactly 0f counts as a failed test and is drawn in red; isNetworkFine
                // applies the same rule.
                if (it == 0f) {
                    setTextColor(Color.RED)
                } else {
                    setTextColor(ContextCompat.getColor(context, R.color.bjy_base_device_testing_main_text_color))
                }
                text = "$it Mbps"
                visibility = View.VISIBLE
            }
            if (requireView().findViewById<ImageView>(R.id.bjy_base_fragment_device_testing_download_loading).visibility == View.GONE) {
                testFinish()
            }
        }
    }

    private val netDownloadSpeedObserver: Observer<Float?> by lazy {
        Observer {
            requireView().findViewById<ImageView>(R.id.bjy_base_fragment_device_testing_download_loading).apply {
                clearAnimation()
                visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.bjy_base_fragment_device_testing_download_tv).apply {
                if (it == 0f) {
                    setTextColor(Color.RED)
                } else {
                    setTextColor(ContextCompat.getColor(context, R.color.bjy_base_device_testing_main_text_color))
                }
                text = "$it Mbps"
                visibility = View.VISIBLE
            }
            // Mirror of the upload check: finish only once the upload result has already hidden
            // its spinner.
            if (requireView().findViewById<ImageView>(R.id.bjy_base_fragment_device_testing_upload_loading).visibility == View.GONE) {
                testFinish()
            }
        }
    }

    private val netIpObserver: Observer<String?> by lazy {
        Observer {
            requireView().findViewById<TextView>(R.id.bjy_base_fragment_device_testing_net_ip_tv).apply {
                // The IP is compared with the localized unknown-IP string; a match is shown in red
                // and makes isNetworkFine return false.
                if (getString(R.string.bjy_base_device_testing_ip_unknown) == it) {
                    setTextColor(Color.RED)
                } else {
                    setTextColor(ContextCompat.getColor(context, R.color.bjy_base_device_testing_main_text_color))
                }
                visibility = View.VISIBLE
                text = it
            }
            requireView().findViewById<ImageView>(R.id.bjy_base_fragment_device_testing_net_ip_loading).apply {
                clearAnimation()
                visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bjy_base_fragment_device_testing_net, container, false)
    }

    /**
     * observeForever is not tied to a lifecycle, so each observer must be removed by hand here, or
     * the view model would keep calling into this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.netState.removeObserver(netStateObserver)
        viewModel.uploadSpeed.removeObserver(netUploadSpeedObserver)
        viewModel.downloadSpeed.removeObserver(netDownloadSpeedObserver)
        viewModel.netIp.removeObserver(netIpObserver)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so results such as netResult and netType
        // outlive this fragment for the later test steps.
        viewModel = ViewModelProvider(requireActivity()).get(DeviceTestingViewModel::class.java)
        // If a LiveData already holds a value, observeForever delivers it at once. Those updates
        // therefore land before initView's startLoading puts the rows back into their spinner
        // state.
        initAction()
        initView()
    }

    private fun initAction() {
        viewModel.run {
            netState.observeForever(netStateObserver)
            uploadSpeed.observeForever(netUploadSpeedObserver)
            downloadSpeed.observeForever(netDownloadSpeedObserver)
            netIp.observeForever(netIpObserver)
        }

    }

    private fun initView() {
        requireView().run {
            // The button and description stay hidden until either testFinish or the offline branch
            // below shows them.
            findViewById<Button>(R.id.bjy_base_fragment_device_testing_net_next_step_btn).apply {
                visibility = View.INVISIBLE
            }
            findViewById<TextView>(R.id.bjy_base_fragment_device_testing_net_description_tv).apply {
                visibility = View.INVISIBLE
            }
            findViewById<TextView>(R.id.bjy_base_fragment_device_testing_operating_system_tv).text = "Android ${Build.VERSION.RELEASE}"
            findViewById<TextView>(R.id.bjy_base_fragment_device_testing_client_tv).text = "V ${PackageInfoUtils.getVersionName(this@DeviceTestingNetFragment.context)}"
            // Stores the pass/fail result computed at click time, then advances the shared step to
            // the camera test.
            findViewById<Button>(R.id.bjy_base_fragment_device_testing_net_next_step_btn).setOnClickListener {
                viewModel.netResult = isNetworkFine()
                viewModel.setTestStep(TestStep.TestCamera)
            }
        }
        // Spinners go up first. When there is no connection, they keep turning until
        // netStateObserver or a speed observer replaces them.
        startLoading()
        // Offline: the reconnect message is shown in the failure colour, and the next button is
        // shown but disabled, so the user cannot skip ahead; the speed tests are not started.
        if (!NetworkUtils.isNetConnected(context)) {
            requireView().findViewById<TextView>(R.id.bjy_base_fragment_device_testing_net_description_tv).apply {
                text = getText(R.string.bjy_base_device_testing_net_reconnect)
                setTextColor(ContextCompat.getColor(context, R.color.bjy_base_window_loading_device_check_failed_text_color))
                visibility = View.VISIBLE
            }
            requireView().findViewById<Button>(R.id.bjy_base_fragment_device_testing_net_next_step_btn).apply {
                visibility = View.VISIBLE
                isEnabled = false
                setTextColor(ContextCompat.getColor(context, R.color.bjy_base_window_loading_tip_text_color))
            }
            return
        }
        // Starts both speed tests, then fills the network type row right away instead of waiting
        // for a netState change.
        testNetworkSpeed()
        onNetworkChange()
    }


    /**
     * Passes only if the IP is not the unknown string and neither speed equals 0f. A LiveData
     * value that is still null passes its check, because null is neither the unknown string nor
     * 0f.
     */
    private fun isNetworkFine() = (getString(R.string.bjy_base_device_testing_ip_unknown) != viewModel.netIp.value)
            && (viewModel.uploadSpeed.value != 0f)
            && (viewModel.downloadSpeed.value != 0f)

    @SuppressLint("NewApi")
    private fun onNetworkChange() {
        // Hides the result message and button again. They come back only through testFinish or the
        // offline branch of initView.
        requireView().findViewById<TextView>(R.id.bjy_base_fragment_device_testing_net_description_tv).apply {
            visibility = View.INVISIBLE
        }
        requireView().findViewById<Button>(R.id.bjy_base_fragment_device_testing_net_next_step_btn).apply {
            visibility = View.INVISIBLE
        }
        requireView().findViewById<ImageView>(R.id.bjy_base_fragment_device_testing_net_type_loading).apply {
            clearAnimation()
            visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.bjy_base_fragment_device_testing_net_type_tv).apply {
            visibility = View.VISIBLE
            // Maps the detected network to a fixed label; every other state gets the localized
            // unknown text.
            text = when (NetworkUtils.getNetworkState(context)) {
                NetworkEnum.NETWORK_STATE_WIFI -> "WIFI"
                NetworkEnum.NETWORK_STATE_3G -> "3G"
                NetworkEnum.NETWORK_STATE_4G -> "4G"
                NetworkEnum.NETWORK_STATE_5G -> "5G"
                else -> getText(R.string.bjy_base_device_testing_net_unknown)
            }
            // Keeps the label exactly as displayed in the view model, for use outside this
            // fragment.
            viewModel.netType = text as String
        }
    }

    private fun startLoading() {
        // Each turn takes 500 ms and repeats without end. fillAfter keeps the final rotation if
        // the animation is stopped; clearAnimation then removes it.
        rotateAnimator.duration = 500
        rotateAnimator.repeatCount = Animation.INFINITE
        rotateAnimator.fillAfter = true
        // The result rows are hidden with GONE while the matching spinners are shown. The speed
        // observers rely on a spinner's GONE state to tell that a result has arrived.
        requireView().findViewById<TextView>(R.id.bjy_base_fragment_device_testing_net_ip_tv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.bjy_base_fragment_device_testing_net_type_tv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.bjy_base_fragment_device_testing_upload_tv).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.bjy_base_fragment_device_testing_download_tv).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.bjy_base_fragment_device_testing_net_ip_loading).apply {
            visibility = View.VISIBLE
            startAnimation(rotateAnimator)
        }
        requireView().findViewById<ImageView>(R.id.bjy_base_fragment_device_testing_net_type_loading).apply {
            visibility = View.VISIBLE
            startAnimation(rotateAnimator)
        }
        requireView().findViewById<ImageView>(R.id.bjy_base_fragment_device_testing_upload_loading).apply {
            visibility = View.VISIBLE
            startAnimation(rotateAnimator)
        }
        requireView().findViewById<ImageView>(R.id.bjy_base_fragment_device_testing_download_loading).apply {
            visibility = View.VISIBLE
            startAnimation(rotateAnimator)
        }
    }


    /**
     * Called by whichever speed observer fires second. It enables the button and switches its text
     * to white, undoing the disabled look set by the offline branch.
     */
    private fun testFinish() {
        requireView().findViewById<TextView>(R.id.bjy_base_fragment_device_testing_net_description_tv).apply {
            text = getText(R.string.bjy_base_device_testing_net_check_done)
            setTextColor(ContextCompat.getColor(context, R.color.bjy_base_device_testing_main_text_color))
            visibility = View.VISIBLE
        }
        requireView().findViewById<Button>(R.id.bjy_base_fragment_device_testing_net_next_step_btn).apply {
            visibility = View.VISIBLE
            isEnabled = true
            setTextColor(ContextCompat.getColor(context, R.color.base_white))
        }
    }

    /**
     * Both tests write to files in the cache directory, and their results come back only through
     * the uploadSpeed and downloadSpeed observers.
     */
    private fun testNetworkSpeed() {
        viewModel.uploadNetTest(uploadFilePath)
        viewModel.downloadTest(downloadFilePath)
    }
}
