/*
 * Shows a dialog during screen sharing with stop, back-to-home and audio buttons, and forwards
 * each tap to ScreenShareListener. The dialog never flips its own audio icon on a tap; the
 * listener is expected to push the new state back through updateScreenShareAudioState. isAudioOn
 * is read only in onViewCreated, so changing it affects only the next view the dialog creates. The
 * audio click subscription lives in the CompositeDisposable from onViewCreated until
 * onDestroyView.
 */
package com.baijiayun.liveuibase.toolbox.screenshare

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveuibase.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class ScreenShareDialog : BaseDialogFragment() {

    /**
     * Holds only the throttled audio click subscription made in onViewCreated.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    var screenShareListener: ScreenShareListener? = null

    /**
     * Initial audio state shown when the view is built; updateScreenShareAudioState does not write
     * back to it.
     */
    var isAudioOn = true

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_dialog_screen_share
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the audio click subscription together with the view it listens to; cleared, not
        // disposed, so a view made again by the next show can subscribe.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        hideTitleBar()
        // Taps outside and the back key both leave the dialog open, so it closes only through code
        // the listener runs.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        val window = dialog?.window
        window?.setBackgroundDrawable(DrawableBuilder().rectangle()
                .solidColor(ContextCompat.getColor(context!!, R.color.base_main_color_layer_10))
                .cornerRadius(resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(R.id.screen_share_audio_iv).setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.bjy_base_sel_audio_state))
        updateScreenShareAudioState(isAudioOn)
        view.findViewById<AppCompatImageView>(R.id.screen_share_stop_iv).setOnClickListener {
            screenShareListener?.onScreenShareStop()
        }
        view.findViewById<AppCompatImageView>(R.id.screen_share_home_iv).setOnClickListener {
            screenShareListener?.onScreenShareBackToHome()
        }
        // throttleFirst lets through the first tap in each 500 ms window; taps at 0, 200 and 600
        // ms forward only the ones at 0 and 600.
        disposables.add(RxUtils.clicks(view.findViewById<AppCompatImageView>(R.id.screen_share_audio_iv))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // selected state means audio is currently off
                    if (view.findViewById<AppCompatImageView>(R.id.screen_share_audio_iv).isSelected) {
                        screenShareListener?.onScreenShareAudioOn()
                    } else {
                        screenShareListener?.onScreenShareAudioOff()
                    }
                })
    }

    override fun setWindowParams(lp: WindowManager.LayoutParams?) {
        super.setWindowParams(lp)
        lp?.also {
            // Width is the smaller of 480 dp and the screen width; at density 2 that is 960 px, so
            // a 720 px wide screen gets 720. With no context the width is 0.
            it.width = Math.min(480.dp, context?.let { ctx -> DisplayUtils.getScreenWidthPixels(ctx) } ?: 0)
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.CENTER
            // A dim amount of 1.0 fully darkens the content behind the dialog.
            it.dimAmount = 1.0f
        }
    }

    /**
     * Does nothing while the dialog has no view, so calls made before onViewCreated or after
     * onDestroyView are lost.
     */
    fun updateScreenShareAudioState(isOn: Boolean) {
        view?.also {
            it.findViewById<AppCompatImageView>(R.id.screen_share_audio_iv).isSelected = !isOn
            it.findViewById<TextView>(R.id.screen_share_audio_tv).text = if (!isOn) {
                getString(R.string.bjy_base_share_screen_audio_off)
            } else {
                getString(R.string.bjy_base_share_screen_audio_on)
            }
        }
    }

    interface ScreenShareListener {
        fun onScreenShareAudioOn()
        fun onScreenShareAudioOff()
        fun onScreenShareStop()
        fun onScreenShareBackToHome()
    }
}
