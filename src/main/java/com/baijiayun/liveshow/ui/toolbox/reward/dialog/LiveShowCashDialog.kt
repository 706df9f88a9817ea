/*
 * Frames a confirm-style dialog for subclasses. onCreate inflates a shared layout with a toolbar,
 * title, close icon and confirm button, and styles them through open hooks. It then has the
 * subclass fill the content container via contentView and size the window via setWindowParams. A
 * confirm tap hands this dialog and generateBackValue() to the action without dismissing. The
 * binding exists from onCreate, or onStart for a dialog shown again, until onStop.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.base.BaseDialog
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowDialogLayoutBinding
import androidx.core.content.ContextCompat

abstract class LiveShowCashDialog<T>(
    context: Context,
    private var action: ((Dialog, T) -> Unit)? = null
) : BaseDialog(context, R.style.BJYBaseUIDialogFragmentStyle) {

    private var _binding: BjyShowDialogLayoutBinding? = null

    /**
     * Valid only from onCreate (or, for a dialog shown again, onStart) until onStop; outside that
     * window the !! throws, so setConfirmButtonText must be called while the dialog is showing.
     */
    private val binding get() = _binding!!

    /**
     * Must add its views to parent itself; onCreate discards the return value.
     */
    abstract fun contentView(parent: ViewGroup): View

    /**
     * Receives the window attributes after dimming is set, so a subclass may override the dim
     * values too; typically it sets width and height.
     */
    abstract fun setWindowParams(windowParams: WindowManager.LayoutParams)

    /**
     * Called on every confirm tap, so it must read the current input each time.
     */
    abstract fun generateBackValue(): T

    abstract fun title(): String

    open fun toolBarBackground(): Drawable =
        DrawableBuilder().solidColor(Color.parseColor("#1AB0BEC5"))
            .cornerRadii(12.getDp(), 12.getDp(), 0, 0)
            .build()

    open fun titleTextColor(): Int = ContextCompat.getColor(context, R.color.live_white)

    open fun confirmButtonText(): String = "确定"

    open fun confirmButtonBg(): Drawable = DrawableBuilder().cornerRadius(4.getDp())
        .gradient(true)
        .gradientColors(
            ContextCompat.getColor(
                context, R.color.bjy_show_gift_send_button_start_color
            ), ContextCompat.getColor(context, R.color.bjy_show_gift_send_button_end_color)
        ).linearGradient()
        .angle(270)
        .build()

    open fun confirmButtonTextColor(): Int = ContextCompat.getColor(context, R.color.live_white)

    open fun layoutBackground(): Drawable =
        DrawableBuilder().solidColor(
            ContextCompat.getColor(
                context, R.color.bjy_base_show_window_bg_dark_color
            )
        )
            .cornerRadius(12.getDp()).build()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The layout is inflated without a parent and then given to setContentView, so the dialog
        // owns the root view.
        _binding =
            BjyShowDialogLayoutBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.bjy_show_dialog_layout, null)
            )
        setContentView(binding.root)
        binding.apply {
            dialogContentRoot.background = layoutBackground()
            toolbar.background = toolBarBackground()
            toolbarTitleTv.text = title()
            toolbarTitleTv.setTextColor(titleTextColor())
            toolbarCloseIv.setOnClickListener { dismiss() }
            confirmBt.text = confirmButtonText()
            confirmBt.setTextColor(confirmButtonTextColor())
            confirmBt.background = confirmButtonBg()
            // action is read at tap time, so a callback set later through setConfirmCallback takes
            // effect. A null action makes the tap do nothing, and dismissing is left to the
            // action.
            confirmBt.setOnClickListener { action?.invoke(this@LiveShowCashDialog, generateBackValue()) }
            contentView(contentContainer)
        }
        window?.let {
            val windowParams = it.attributes
            windowParams.dimAmount = 0.5f//设置背景透明
            // The flag is ORed in so existing window flags survive; dimAmount has effect only with
            // FLAG_DIM_BEHIND set.
            windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            setWindowParams(windowParams)
            // The attributes are assigned back so the window applies the changed copy.
            it.attributes = windowParams
        }
    }

    override fun onStart() {
        super.onStart()
        // onCreate runs once per dialog, so a dialog shown again binds its content view again.
        if (_binding == null) {
            // The binding expects the layout root, which is the parent of dialog_content_root.
            _binding = BjyShowDialogLayoutBinding.bind(findViewById<View>(R.id.dialog_content_root).parent as View)
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing here makes any later setConfirmButtonText call throw until onStart binds the
        // views again.
        _binding = null
    }

    //修改确认按钮文案
    fun setConfirmButtonText(text: String) {
        binding.confirmBt.text = text
    }

    //更新回调
    fun setConfirmCallback(callBack: (Dialog, T) -> Unit) {
        action = callBack
    }

}
