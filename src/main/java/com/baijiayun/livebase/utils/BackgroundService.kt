/*
 * Runs as a foreground service whose only work is to keep a notification shown, titled with the
 * app name. Each start command builds that notification, registering its channel on Android 8 and
 * later, then promotes the service to the foreground. Destroying the service removes the
 * notification again. Binding returns null, so the service is driven only through start calls.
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
import com.baijiayun.bjyutils.PackageInfoUtils
import com.baijiayun.livebase.R
import androidx.core.app.NotificationCompat

class BackgroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun createNotification(): Notification {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channelId = "bjy_base_background"
        // Channels exist only from Android 8, so registration is skipped on older versions.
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
            .setContentIntent(null)
            .setSmallIcon(R.drawable.bjy_base_ic_launcher)
            .setWhen(System.currentTimeMillis())

        return builder.build()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification posted by startForeground.
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = createNotification()

        // From Android 13 the foreground type is given explicitly as data sync, and the platform
        // requires it to match the type declared for the service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(NOTIFICATION_ID, notification)
        } else {
            startForeground(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        }

        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        private const val NOTIFICATION_ID = 101
    }
}
