/*
 * Asks for a custom amount in a dialog built on LiveShowCashDialog. The base class builds the
 * frame and calls contentView to add the amount field. On confirm, it passes the number from
 * generateBackValue to the action. While the user types, a watcher sets the prefix view's end
 * margin to the measured text width plus 30dp. onStop detaches the watcher and drops the view
 * references, and onStart finds them again.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyValueFilter

class CustomCashDialog(context: Context, action: (Dialog, Float) -> Unit) :
    LiveShowCashDialog<Float>(context, action) {

    //EditText输入框
    private var editText: EditText? = null
    private var prefixView: TextView? = null
    /**
     * Starts at 100dp but is replaced in contentView by twice the width of "0", which is the
     * margin used while the field is empty.
     */
    private var defaultMarginEnd = 100.getDp()


    override fun contentView(parent: ViewGroup): View = LayoutInflater.from(context).inflate(
        R.layout.bjy_show_dialog_custom_cash, parent, true
    ).also { contentView ->
        editText = contentView.findViewById(R.id.input_cash_iv)
        // Inflating with attachToRoot true puts the views straight into the base dialog's
        // container, because the base class ignores the returned view.
        editText?.apply editText@{
            setRawInputType(InputType.TYPE_CLASS_NUMBER)
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            filters = arrayOf<InputFilter>(MoneyValueFilter()) //设置输入过滤器
            addTextChangedListener(customWatcher) //设置文本变化器
            defaultMarginEnd = paint.measureText("0").toInt() * 2
        }
        // The "0" hint shows only while the field is unfocused, so it does not sit behind the
        // cursor.
        editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                editText?.hint = ""
            } else {
                editText?.hint = "0"
            }
        }
        prefixView = contentView.findViewById(R.id.cash_prefix)
        prefixView?.apply {
            //修改内容匡的内容宽度
            val params =
                (layoutParams as ViewGroup.MarginLayoutParams).apply { this.marginEnd = defaultMarginEnd }
            layoutParams = params
        }
    }

    /**
     * A dialog shown again after onStop finds its views and watcher again (onCreate runs once).
     */
    override fun onStart() {
        super.onStart()
        if (editText == null) {
            editText = findViewById<EditText>(R.id.input_cash_iv)?.apply { addTextChangedListener(customWatcher) }
            prefixView = findViewById(R.id.cash_prefix)
        }
    }

    override fun onStop() {
        // Removing the watcher before dropping the reference keeps onStart from attaching a second
        // copy to the same view, which would run the margin update twice per edit.
        editText?.removeTextChangedListener(customWatcher)
        editText = null
        prefixView = null
        super.onStop()
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = 240.getDp()
        windowParams.height = 320.getDp()
    }

    /**
     * Empty or unparsable text yields 0f: "12.5" gives 12.5f, while "." gives 0f. With no field,
     * the text is "null", which also gives 0f.
     */
    override fun generateBackValue(): Float = editText?.text.toString().toFloatOrNull() ?: 0f

    override fun title(): String = "自定义金额"

    private val customWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            prefixView?.apply {
                //修改内容匡的内容宽度
                val params = (layoutParams as ViewGroup.MarginLayoutParams).also {
                    it.apply {
                        // An empty string falls back to the two-zero width instead of measuring
                        // nothing.
                        marginEnd = if (TextUtils.isEmpty(s)) {
                            defaultMarginEnd
                        } else {
                            editText?.paint?.measureText(s.toString())?.toInt()
                                ?: defaultMarginEnd
                        }
                    }
                }
                // marginEnd was just reassigned above, so this 30dp is added once per edit and
                // never accumulates. For example, "88" measuring 30px yields 30px plus 30dp.
                params.apply { marginEnd += 30.getDp() }
                layoutParams = params
            }
        }
    }
}
