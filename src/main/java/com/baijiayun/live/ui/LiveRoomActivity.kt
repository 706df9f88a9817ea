/*
 * Sets up the live room screen. On create it subscribes the room view model, builds the floating
 * message list, and opens or closes the answerer window as the router view model signals. onStart
 * and onStop stop and start BackgroundService, so the service runs only while the screen is
 * stopped but not finishing. A screen capture goes through the system prompt and, when accepted,
 * hands its result to ScreenshotService.
 */
package com.baijiayun.live.ui

import android.app.Activity
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.base.getViewModel
import com.baijiayun.livebase.utils.BackgroundService
import com.baijiayun.livebase.utils.ScreenshotService
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseLayer
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.chat.floating.FloatingStudentMessageAdapter
import com.baijiayun.liveuibase.toolbox.answerer.AnswererWindow
import com.baijiayun.liveuibase.viewmodel.LiveRoomViewModel

/**
 * The live room (entered by LiveRoomBaseActivity): the view models with their subscriptions, the floating student messages, and the answer sheet when one starts. While the
 * room is in the background BackgroundService keeps it alive; a granted screen capture starts
 * ScreenshotService.
 */
class LiveRoomActivity : LiveRoomBaseActivity() {

    private lateinit var windowLayer: BaseLayer
    private var answererWindow: AnswererWindow? = null

    override val layoutId: Int
        get() = R.layout.bjy_activity_live_room

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val routerViewModel = getRouterViewModel()
        // The factory lambda builds the view model from the router view model, and subscribe runs
        // right after, once per onCreate.
        getViewModel { LiveRoomViewModel(routerViewModel) }.subscribe()

        windowLayer = findViewById(R.id.live_room_window_layer)
        findViewById<RecyclerView>(R.id.live_room_floating_message).apply {
            layoutManager = LinearLayoutManager(this@LiveRoomActivity)
            adapter = FloatingStudentMessageAdapter(this@LiveRoomActivity, liveRoom)
        }
        // Any open answerer is closed first, so the layer holds at most one answerer window.
        routerViewModel.answerStart.observe(this, Observer {
            closeAnswerer()
            answererWindow = AnswererWindow(this, it).also { window -> windowLayer.addWindow(window) }
        })
        routerViewModel.answerEnd.observe(this, Observer { closeAnswerer() })
    }

    /**
     * Removes the window from the layer before destroying it. With no window open it only resets
     * the field, so repeated calls do nothing more.
     */
    private fun closeAnswerer() {
        answererWindow?.let {
            windowLayer.removeWindow(it)
            it.onDestroy()
        }
        answererWindow = null
    }

    override fun onStart() {
        super.onStart()
        stopService(Intent(this, BackgroundService::class.java))
    }

    override fun onStop() {
        super.onStop()
        // A finishing screen does not start the service, since onDestroy would stop it right away.
        if (!isFinishing) {
            startService(Intent(this, BackgroundService::class.java))
        }
    }

    /**
     * Asks for the screen capture; once granted a screenshot is taken.
     */
    fun requestScreenshot() {
        val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREENSHOT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SCREENSHOT && resultCode == Activity.RESULT_OK) {
            // The result goes into ScreenshotService's static fields before the service starts, so
            // the service can read it once running.
            ScreenshotService.resultCode = resultCode
            ScreenshotService.data = data
            val intent = Intent(this, ScreenshotService::class.java)
            // From API 26 the foreground start is used, and a service started that way must call
            // startForeground soon after starting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(intent) else startService(intent)
        }
    }

    override fun onDestroy() {
        // Closed before super.onDestroy while the window layer still exists; the service is also
        // stopped in case onStop started it.
        closeAnswerer()
        stopService(Intent(this, BackgroundService::class.java))
        super.onDestroy()
    }

    companion object {
        /**
         * Matched in onActivityResult to tell the capture result apart from other results this
         * screen receives.
         */
        private const val REQUEST_SCREENSHOT = 1001
    }
}
