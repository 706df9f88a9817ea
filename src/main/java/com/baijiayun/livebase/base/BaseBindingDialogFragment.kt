/*
 * Base for dialog fragments whose content comes from a binding the subclass builds in
 * initViewBinding. onCreate sets the no-title style, onCreateDialog applies the outside-touch
 * setting, and onCreateView stores the binding and returns its root. Every onStart dims and sizes
 * the window through generateWindowParams, which subclasses can override or make return null.
 */
package com.baijiayun.livebase.base

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import ui.lookup.HasRootView
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.R
import kotlin.math.max

abstract class BaseBindingDialogFragment<T : HasRootView> : DialogFragment() {

    /**
     * Set in onCreateView; its root is the dialog's content.
     */
    lateinit var binding: T
    var canceledOnTouchOutside: Boolean = true

    /**
     * Sizes the window from the longer screen side, so both orientations get the same half. For
     * example, 1080x2340 gives 1170, which is the portrait height or the landscape width. Returns
     * null while there is no window, and onStart then leaves the window alone.
     */
    open fun generateWindowParams(): WindowManager.LayoutParams? {
        // Edits the window's own attributes object in place; onStart then sets it back on the
        // window so the change takes effect.
        dialog?.window?.attributes?.apply {
            // Dims the screen behind to half, and FLAG_DIM_BEHIND turns the dim on.
            dimAmount = 0.5f
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            // context!! throws when the fragment is detached; onStart calls this while the
            // fragment is attached.
            val screenHeight = max(
                DisplayUtils.getScreenHeightPixels(context!!),
                DisplayUtils.getScreenWidthPixels(context!!)
            )
            val isPortrait =
                resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            // The other side is MATCH_PARENT, so a 1080x2340 screen in portrait gets a 1080x1170
            // window.
            if (isPortrait) {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = screenHeight / 2
            } else {
                width = screenHeight / 2
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Pins the dialog to the bottom in portrait and to the right edge in landscape.
            gravity = Gravity.END or Gravity.BOTTOM
        }?.let {
            return it
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BJYBaseUIDialogFragmentStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Read only once, when the dialog is built, so set canceledOnTouchOutside before that
        // point.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // Back presses always cancel; only outside touches follow canceledOnTouchOutside.
        setCancelable(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit; reading it before this runs throws.
        binding = initViewBinding(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, once the window exists, so the size is applied again after each
        // restart.
        generateWindowParams()?.let {
            dialog?.window?.attributes = it
        }
    }

    abstract fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): T
}
