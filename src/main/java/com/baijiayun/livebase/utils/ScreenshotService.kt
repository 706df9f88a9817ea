/*
 * Runs a foreground service that takes one screen capture for each start command through
 * ScreenshotUtil and reports the result by toast and broadcast. Callers must put the projection
 * result code and data Intent into the companion fields before starting the service, because
 * onStartCommand reads them only after entering the foreground. The notification uses its own
 * channel and ID 100, distinct from BackgroundService's 101. It keeps the service in the
 * foreground while the capture runs and is removed on destroy.
 */
package com.baijiayun.livebase.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.widget.Toast
import com.baijiayun.bjyutils.PackageInfoUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livebase.R
import androidx.core.app.NotificationCompat

class ScreenshotService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun createNotification(): Notification {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channelId = "bjy_base_screenshot"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId,
                "${channelId}_name",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = channelId
            notificationChannel.enableVibration(false)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val builder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(PackageInfoUtils.getAppName(this))
            .setContentText(getString(R.string.bjy_base_screenshot))
            .setContentIntent(null)
            .setSmallIcon(R.drawable.base_ic_screen_share)
            .setWhen(System.currentTimeMillis())

        return builder.build()
    }

    companion object {
        private const val NOTIFICATION_ID = 100
        /**
         * These companion fields hold the projection grant and are never cleared here, so a later
         * start reuses the same values unless a caller replaces them.
         */
        var resultCode = 0
        var data: Intent? = null
    }

    private fun screenshot() {
        // The local copies snapshot the companion values at this point and shadow the fields of
        // the same names.
        val resultCode = resultCode
        val data = data

        val screenshotUtil = ScreenshotUtil(this, resultCode, data)
        // Enabled so that the capture is also written to the gallery.
        screenshotUtil.setSaveToGallery(true)
        screenshotUtil.startScreenShot(object : ScreenshotUtil.OnShotListener {
            override fun onError() {
                ToastCompat.showToast(
                    this@ScreenshotService,
                    getString(R.string.bjy_base_screenshot_save_to_gallery_error),
                    Toast.LENGTH_SHORT
                )

                // Receivers registered for this action learn that the capture failed; the intent
                // carries no extras.
                val intent = Intent("com.bjy.ACTION_SCREENSHOT_ERROR")
                sendBroadcast(intent)
            }

            override fun onFinish(path: String?) {
                ToastCompat.showToast(
                    this@ScreenshotService,
                    getString(R.string.bjy_base_screenshot_save_to_gallery),
                    Toast.LENGTH_SHORT
                )

                // The finish broadcast carries no extras either, so the path passed to onFinish is
                // not forwarded.
                val intent = Intent("com.bjy.ACTION_SCREENSHOT_FINISH")
                sendBroadcast(intent)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = createNotification()

        // Before Android 13 the overload without a type is used; from 13 the foreground type is
        // given as media projection, matching the capture this service performs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(NOTIFICATION_ID, notification)
        } else {
            startForeground(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            )
        }

        // Capture starts only after startForeground, so the service is already in the foreground
        // when the projection is used.
        screenshot()

        return super.onStartCommand(intent, flags, startId)
    }
}
