/*
 * Base for the player screens. onCreate makes the IBJYVideoPlayer and then reads the config extra,
 * so subclasses can use both once super.onCreate returns; auto-play on prepare starts only after
 * subscribe is called. Background audio changes the lifecycle: onPause pauses only when it is off,
 * and a low-importance notification shows play progress. onDestroy disposes subscriptions, cancels
 * the notification and releases the player, in that order.
 */
package com.baijiayun.videoplayer.ui.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Environment
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileOutputStream
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig
import com.baijiayun.videoplayer.ui.widget.BJYVideoView

/**
 * The player screens' base: makes the player, reads `videoPlayerConfig` and keeps the screen's
 * subscriptions; the screens override the hooks their controls need.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * lateinit, so reading it before onCreate throws. onCreate sets it before the extra is parsed.
     */
    lateinit var bjyVideoPlayer: IBJYVideoPlayer
    /**
     * The defaults stand until parseSerializableExtra replaces them with the copy from the intent.
     */
    var videoPlayerConfig = VideoPlayerConfig()
    /**
     * Subclasses add their Rx subscriptions here. It is disposed once in onDestroy, and anything
     * added after that is disposed at once.
     */
    val compositeDisposable = CompositeDisposable()
    var baseVideoView: BJYVideoView? = null
    /**
     * The view that takeScreenshot captures; while it is null, takeScreenshot does nothing.
     */
    var rootContainer: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bjyVideoPlayer = IBJYVideoPlayer(this)
        parseSerializableExtra()
    }

    /**
     * Open, so a subclass can read more extras. A missing or null extra keeps the default config;
     * a value of another type throws ClassCastException.
     */
    open fun parseSerializableExtra() {
        (intent.getSerializableExtra("videoPlayerConfig") as VideoPlayerConfig?)?.let { videoPlayerConfig = it }
    }

    /**
     * Plays once the video is prepared, from the remembered point when break-point play is on.
     */
    fun subscribe() {
        // Each call adds another listener, and each fires on every STATE_PREPARED, including one
        // for a later video. Calling subscribe twice would seek and play twice per prepare.
        bjyVideoPlayer.addOnPlayerStatusChangeListener { status ->
            if (status == PlayerStatus.STATE_PREPARED) {
                // The seek comes before play, so playback starts at the remembered point.
                if (videoPlayerConfig.supportBreakPointPlay) bjyVideoPlayer.seek(bjyVideoPlayer.videoMemoryPoint)
                bjyVideoPlayer.play()
            }
        }
    }

    fun showDialogFragment(dialogFragment: DialogFragment?) {
        // Skips a null dialog, one already added (a second show would throw
        // IllegalStateException), or any dialog while the activity is finishing.
        if (dialogFragment == null || dialogFragment.isAdded || isFinishing) return
        // The dialog is tagged with its simple class name.
        dialogFragment.show(supportFragmentManager, dialogFragment.javaClass.simpleName)
    }

    fun removeFragment(fragment: Fragment) {
        // Allowing state loss lets the removal run after onSaveInstanceState without throwing. The
        // removal may then be missing when state is restored.
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    /**
     * The notification manager, with the play-time channel made on first use.
     */
    private val notificationManager by lazy {
        // Lazy, so the channel is registered on the first updatePlayTime call. The channel id also
        // serves as its user-visible name.
        NotificationManagerCompat.from(this).apply {
            createNotificationChannel(
                NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                    .setName(CHANNEL_ID).build()
            )
        }
    }

    /**
     * Background audio: the playing position (ms) in the notification.
     */
    fun updatePlayTime(position: Long, duration: Long) {
        // Rebuilt on every call under one fixed id, so it replaces the previous notification, and
        // setOnlyAlertOnce keeps the updates silent. Position 30000 of 120000 ms fills a quarter
        // of the bar.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(videoPlayerConfig.videoTitle)
            .setOnlyAlertOnce(true)
            .setProgress(duration.toInt(), position.toInt(), false)
            .build()
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Saves what the root container shows as a PNG in the app's pictures folder.
     */
    fun takeScreenshot() {
        // Returns early if there is no container or it is not yet laid out, because createBitmap
        // throws for a 0 width or height.
        val view = rootContainer ?: return
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The app-specific external pictures folder needs no storage permission. The millisecond
        // timestamp gives each shot its own name.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot_${System.currentTimeMillis()}.png")
        // use closes the stream even if compress throws. PNG is lossless, so the quality of 100
        // has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Shows the full path of the saved file.
        Toast.makeText(this, file.absolutePath, Toast.LENGTH_SHORT).show()
    }

    /**
     * These four hooks do nothing here. A screen overrides the ones for the controls it has, so
     * callers may invoke them on any screen.
     */
    open fun notificationSeekTo(seekTo: Long) {
    }

    open fun setVideoRateEnable(enable: Boolean) {
    }

    open fun setSeekEnable(isSeekEnable: Boolean, seekPosition: Int) {
    }

    open fun setToggleScreenEnable(enable: Boolean) {
    }

    override fun onPause() {
        super.onPause()
        // With background audio on, playback keeps going after the screen leaves the foreground.
        if (!videoPlayerConfig.supportBackgroundAudio) bjyVideoPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are disposed before release, so none of them acts on a released player.
        compositeDisposable.dispose()
        // Cancels through a fresh NotificationManagerCompat, so the lazy one, with its channel, is
        // not created just to cancel.
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
        bjyVideoPlayer.release()
    }

    companion object {
        private const val CHANNEL_ID = "video_player"
        /**
         * One fixed id lets onDestroy cancel whatever updatePlayTime last posted.
         */
        private const val NOTIFICATION_ID = 0x5650
    }
}
