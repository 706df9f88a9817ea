/*
 * Shows an LPStudyRoomNote's title and content in a centered 500×340 dp dialog whose confirm
 * button dismisses it. studyRoomNote is read once in onViewCreated, so it must be assigned before
 * the view is created; if it is null, the layout's own text stays. onStart replaces the window
 * background with a themed, rounded rectangle and disables dismissal by outside taps.
 */
package com.baijiayun.groupclassui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.base.BaseGroupDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPStudyRoomNote

class StudyNoteDialog : BaseGroupDialogFragment() {

    /**
     * Optional; nothing is copied from it when null.
     */
    var studyRoomNote: LPStudyRoomNote? = null

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.bjysc_dialog_study_note
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setBackgroundDrawable(DrawableBuilder()
                    .rectangle()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context!!,
                            R.attr.base_theme_window_bg_color))
                    .cornerRadius(context!!.resources
                            .getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                    .build())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Confirm button gets the theme's product color with the shared corner radius.
        requireView().findViewById<TextView>(R.id.tvConfirm).background = DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
                        R.attr.base_theme_live_product_color))
                .cornerRadius(view.context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build()

        // Letter spacing is in ems, so 0.05f adds 5% of the text size between characters.
        requireView().findViewById<TextView>(R.id.tvContent).letterSpacing = 0.05f
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // Allowing state loss avoids an IllegalStateException if this runs after the host's
            // state was saved.
            dismissAllowingStateLoss()
        }

        studyRoomNote?.let {
            requireView().findViewById<TextView>(R.id.tvTitle).text = it.title
            requireView().findViewById<TextView>(R.id.tvContent).text = it.content
        }

    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        // dp converts to pixels, so the fixed size scales with screen density rather than screen
        // size.
        windowParams.width = 500.dp
        windowParams.height = 340.dp
        windowParams.gravity = Gravity.CENTER
    }
}
