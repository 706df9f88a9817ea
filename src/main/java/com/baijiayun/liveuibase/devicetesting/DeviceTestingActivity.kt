/*
 * Uses a bare FrameLayout as content and adds DeviceTestingNetFragment into it on first creation
 * only. It finishes once the view model's test step reaches TestCamera. A connectivity broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, turns each change into a
 * NetState on the view model.
 */
package com.baijiayun.liveuibase.devicetesting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.liveuibase.devicetesting.fragment.DeviceTestingNetFragment
import com.baijiayun.liveuibase.utils.NetworkEnum
import com.baijiayun.liveuibase.utils.NetworkUtils

/**
 * Hosts the device test: gives its view model the context the speed tests need and shows the
 * network step, telling it when the network changes; the next step (the camera, not in this kit)
 * ends it.
 */
class DeviceTestingActivity : AppCompatActivity() {
    private lateinit var viewModel: DeviceTestingViewModel

    private val netReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // NONE gives None and WIFI gives Wifi; every other state, UNKNOWN and 2G to 5G
            // included, is reported as Mobile.
            viewModel.netState.value = when (NetworkUtils.getNetworkState(context)) {
                NetworkEnum.NETWORK_STATE_NONE -> DeviceTestingViewModel.NetState.None
                NetworkEnum.NETWORK_STATE_WIFI -> DeviceTestingViewModel.NetState.Wifi
                else -> DeviceTestingViewModel.NetState.Mobile
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A generated id gives the fragment transaction a container to target.
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        viewModel = ViewModelProvider(this).get(DeviceTestingViewModel::class.java)
        // The application context outlives this activity, as the view model may.
        viewModel.setContext(applicationContext)
        viewModel.getTestStepChange().observe(this, Observer {
            if (it == DeviceTestingViewModel.TestStep.TestCamera) {
                finish()
            }
        })
        // After recreation the fragment manager restores the fragment, so adding it again would
        // give two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, DeviceTestingNetFragment()).commit()
        }
        @Suppress("DEPRECATION")
        registerReceiver(netReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDestroy() {
        unregisterReceiver(netReceiver)
        super.onDestroy()
    }
}
