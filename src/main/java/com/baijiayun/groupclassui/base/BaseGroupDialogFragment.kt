/*
 * Base for chat dialogs shown as a fixed-width panel at the left edge of the screen, pushed down
 * by an offset read from the fragment arguments. setWindowParams can hide the bottom system menu,
 * then reads OFFSET_Y and sizes the window from it. The chat message callback is held only until
 * the fragment is destroyed.
 */
package com.baijiayun.groupclassui.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.chat.preview.IChatMessageCallback
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveuibase.utils.ToastUtil
import androidx.core.content.ContextCompat

abstract class BaseGroupDialogFragment : BaseDialogFragment() {

    var callback: IChatMessageCallback? = null
    private var offsetY = 0

    override fun getContentBackgroundColor(): Int {
        return ContextCompat.getColor(contextReference, R.color.bjysc_half_black)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(context!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.apply {
            callback = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Subclasses return false to keep the bottom system UI visible.
     */
    open fun hideUIMenu() = true

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        if (hideUIMenu()) {
            dialog?.window?.apply {
                DisplayUtils.hideBottomUIMenu(this)
            }
        }
        arguments?.apply {
            offsetY = getInt(OFFSET_Y, 0)
        }
        windowParams.width = 330.getDp()
        // offsetY is treated as pixels. With a 1080 px screen and an offsetY of 120, the window is
        // 960 px tall and placed at y 120, so it still reaches the bottom edge.
        windowParams.height = DisplayUtils.getScreenHeightPixels(context!!) - offsetY
        windowParams.y = offsetY
        windowParams.gravity = Gravity.START or Gravity.TOP
    }

    override fun showToast(msg: String) {
        ToastUtil(context).setText(msg).show()
    }


    companion object {
        const val OFFSET_Y = "offsetY"
    }

    fun setChatMsgCallback(callback: IChatMessageCallback?) {
        this.callback = callback
    }

}
