/*
 * Dialog that counts elapsed time on screen and, when it opens, detaches the microphone and camera
 * through router events if they are attached. router and endHangListener are read in
 * onViewCreated, so they must be set before the view is created. The one-second timer runs from
 * onViewCreated until onDestroyView disposes it. Back presses and outside taps don't cancel it,
 * and the end button does not dismiss it itself, so endHangListener is expected to close it.
 */
package com.baijiayun.groupclassui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.base.BaseGroupDialogFragment
import com.baijiayun.groupclassui.global.EventCode
import com.baijiayun.groupclassui.global.IRouter
import com.baijiayun.groupclassui.util.convertTime
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class StudyHangDialog : BaseGroupDialogFragment() {

    /**
     * If still null when the view is created, audio and video are left as they are.
     */
    var router: IRouter? = null

    /**
     * Receives end-button clicks; the dialog does not dismiss itself on that click.
     */
    var endHangListener: View.OnClickListener? = null

    private var standardTimer: Disposable? = null

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    @SuppressLint("DefaultLocale")
    private fun startTimer() {
        // Disposes any earlier timer first so repeated calls never leave two counters writing the
        // same label.
        RxUtils.dispose(standardTimer)
        // Emits 0 at once, then 1, 2, … each second, so the value is elapsed seconds; it is
        // observed on the main thread because it updates a TextView.
        standardTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val minuteString = convertTime(it)
                    requireView().findViewById<TextView>(R.id.tvHangDuration).text = minuteString
                }
    }

    override fun getLayoutId(): Int {
        return R.layout.bjysc_dialog_study_hang
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(standardTimer)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        view?.apply {
            DisplayUtils.setRoundCorner(this, 4f.dp)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvEndHang).background = DrawableBuilder()
                .solidColor(ContextCompat.getColor(view.context, R.color.base_warning_color))
                .cornerRadius(view.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build()
        startTimer()
        // Turn off the attached microphone and camera
        router?.let {
            // An AttachAudio(false) event is sent only when audio is attached; if nothing is
            // attached, no event is published.
            if (it.liveRoom.recorder.isAudioAttached) {
                it.getPublishSubjectByKey(EventCode.AttachAudio).onNext(false)

            }
            if (it.liveRoom.recorder.isVideoAttached) {
                it.getPublishSubjectByKey(EventCode.AttachVideo).onNext(false)
            }
        }

        requireView().findViewById<TextView>(R.id.tvEndHang).setOnClickListener {
            // Passes the dialog's root view, not the clicked button, to the listener.
            endHangListener?.onClick(view)
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        // Height is 300/376 of the screen height and width keeps a 440:300 ratio; for a 1080 px
        // screen, height = 861 and width = 1262. With no context both become 0.
        val height = ((context?.let { DisplayUtils.getScreenHeightPixels(it) } ?: 0) * 300f / 376).toInt()
        windowParams.height = height
        windowParams.width = (height * 440f / 300).toInt()
        windowParams.gravity = Gravity.CENTER
    }

}
