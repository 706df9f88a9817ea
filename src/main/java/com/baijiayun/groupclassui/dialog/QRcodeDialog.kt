/*
 * Shows a dialog with a QR code for the "url" argument and a close icon. onViewCreated renders the
 * bitmap on an IO thread and sets it on the main thread. The subscription is kept in qrCodeDispose
 * and disposed in onDestroyView, so a late bitmap is never applied to a torn-down view. onStart
 * gives the window a themed, rounded background, and setWindowParams fixes its size from dimension
 * resources and centers it.
 */
package com.baijiayun.groupclassui.dialog

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.base.BaseGroupDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.zxing.ZxingUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class QRcodeDialog : BaseGroupDialogFragment() {

    /**
     * Holds the QR rendering subscription; it stays null when no "url" argument was passed.
     */
    private var qrCodeDispose: Disposable? = null

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_group_qrcode_dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(qrCodeDispose)
    }

    override fun onStart() {
        super.onStart()
        // Outside taps are ignored, so the close icon is the on-screen way to dismiss.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setBackgroundDrawable(DrawableBuilder()
                    .rectangle()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context!!,
                            R.attr.base_theme_window_bg_color))
                    .cornerRadius(4.dp)
                    .build())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        // Without a "url" argument nothing is generated and the image view keeps its layout
        // content.
        arguments?.getString("url")?.let { url ->
            val size = view.resources.getDimensionPixelSize(R.dimen.bjy_base_ascamera_qrcode_size)
            // The emitter never completes; if generateQRCodeBitmap returns null nothing is
            // emitted, and the image is simply never set.
            qrCodeDispose = Observable.create<Bitmap> { emitter ->
                ZxingUtils.generateQRCodeBitmap(url, size, size)?.let { emitter.onNext(it) }
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        // requireView() throws once the view is gone, which is why the
                        // subscription is disposed in onDestroyView.
                        requireView().findViewById<AppCompatImageView>(R.id.ivQRcode).setImageBitmap(it)
                    }
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivClose).apply {
            setOnClickListener { dismiss() }
            // Tints the close icon with the theme's menu text color so it matches the rest of the
            // UI.
            imageTintList = ColorStateList.valueOf(ThemeDataUtil.getColorFromThemeConfigByAttrId(this@QRcodeDialog.context,
                    R.attr.base_theme_bottom_menu_text_color))
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.width = resources.getDimensionPixelSize(R.dimen.bjy_base_zxing_qrcode_container_width)
        windowParams.height = resources.getDimensionPixelSize(R.dimen.bjy_base_zxing_qrcode_container_height)
        windowParams.gravity = Gravity.CENTER
    }

}
