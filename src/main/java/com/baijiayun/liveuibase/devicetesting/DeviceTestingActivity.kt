package com.baijiayun.liveuibase.devicetesting

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.liveuibase.devicetesting.fragment.DeviceTestingNetFragment

/**
 * Hosts the device test: gives its view model the context the speed tests need and shows the
 * network step; the next step (the camera, not in this kit) ends it.
 */
class DeviceTestingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        val viewModel = ViewModelProvider(this).get(DeviceTestingViewModel::class.java)
        viewModel.setContext(applicationContext)
        viewModel.getTestStepChange().observe(this, Observer {
            if (it == DeviceTestingViewModel.TestStep.TestCamera) {
                finish()
            }
        })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, DeviceTestingNetFragment()).commit()
        }
    }
}
