package com.baijiayun.livebase.widgets.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.R
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.widgets.view.StateTextView

open class NoteDialog : BaseDialogFragment() {

    var mainText = ""
    var assistantText = ""
    var negativeText: String = ""
    var positiveText: String = ""
    var width = getDp(464)
    var height = getDp(190)
    var dimAmount = 0f

    lateinit var tvMainText: TextView
    lateinit var tvNegative: StateTextView
    lateinit var tvPositive: StateTextView
    lateinit var checkbox: CheckBox
    var onPositiveClickListener: OnClickListener? = null
    var onNegativeClickListener: OnClickListener? = null
    var hideCheckBox = false
    var hideAssistantText = false
    var hideNegativeButton = false

    @ColorInt
    var mainTextColor = 0

    @ColorInt
    var assistantTextColor = 0

    @ColorInt
    var negativeTextColor = 0

    @ColorInt
    var positiveTextColor = 0

    var positiveBackgroundDrawable: Drawable? = null
    var negativeBackgroundDrawable: Drawable? = null

    fun setText(text: String) {
        positiveText = text
        // Before the view exists, onViewCreated applies positiveText.
        if (!TextUtils.isEmpty(text) && ::tvPositive.isInitialized) {
            tvPositive.text = text
        }
    }

    override fun getLayoutId() = R.layout.bjysc_dialog_note

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        tvMainText = `$`.id(R.id.tvMainText).view() as TextView
        tvNegative = `$`.id(R.id.tvNegative).view() as StateTextView
        tvPositive = `$`.id(R.id.tvPositive).view() as StateTextView
        checkbox = `$`.id(R.id.checkbox).view() as CheckBox
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        context?.let {
            val drawable = DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(it, R.attr.base_theme_window_bg_color))
                .cornerRadius(it.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeWidth(getDp(1)).strokeColor(ContextCompat.getColor(it, R.color.bjysc_bg_stroke_10))
                .build()
            dialog.let {
                it?.window?.setBackgroundDrawable(drawable)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        tvNegative.setOnClickListener {
            onNegativeClickListener?.onClick(this)
            dismissAllowingStateLoss()
        }
        tvPositive.setOnClickListener {
            onPositiveClickListener?.onClick(this, checkbox.isChecked)
            dismissAllowingStateLoss()
        }

        if (!TextUtils.isEmpty(negativeText))
            tvNegative.text = negativeText
        if (!TextUtils.isEmpty(positiveText))
            tvPositive.text = positiveText
        if (negativeTextColor != 0)
            tvNegative.setTextColor(negativeTextColor)
        if (positiveTextColor != 0)
            tvPositive.setTextColor(positiveTextColor)
        if (hideCheckBox)
            checkbox.setButtonDrawable(null)
        if (hideAssistantText) {
            checkbox.visibility = View.GONE
        }
        if (hideNegativeButton) {
            tvNegative.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(mainText))
            tvMainText.text = mainText
        if (!TextUtils.isEmpty(assistantText))
            checkbox.text = assistantText
        if (mainTextColor != 0)
            tvMainText.setTextColor(mainTextColor)
        if (assistantTextColor != 0)
            checkbox.setTextColor(assistantTextColor)

        positiveBackgroundDrawable?.let {
            tvPositive.background = it
        }
        negativeBackgroundDrawable?.let {
            tvNegative.background = it
        }

    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.width = width
        windowParams.height = height
        windowParams.gravity = Gravity.CENTER
        if (dimAmount != 0f)
            windowParams.dimAmount = dimAmount
    }

    interface OnClickListener {
        fun onClick(dialog: NoteDialog, checked: Boolean? = null)
    }

}
