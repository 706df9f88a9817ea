/*
 * A bottom-anchored dialog for typing a chat message, where the input switches between the soft
 * keyboard and an emoji panel shown in a child fragment. Subclasses supply the icons, text watcher
 * and emoji list, and must assign the lateinit views before onViewCreated runs the init steps.
 * isShowEmojiPanel records which input is showing; the icon click, the edit-text focus listener
 * and the initial posted block keep it in step with the container and icon. Sending goes through
 * Callback, after which the dialog dismisses itself and clears the text.
 */
package com.baijiayun.livebase.widgets

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.baijiayun.bjyutils.keyboard.KeyboardUtils
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livebase.widgets.emoji.EmojiFragment
import com.baijiayun.livebase.widgets.emoji.EmojiPresenter

abstract class BaseMessageSendFragment : BaseDialogFragment() {

    /**
     * Used by the init methods called from onViewCreated, so these must be set by then or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var etMsgSend: EditText
    lateinit var tvSend: TextView
    private var callback: Callback? = null
    private var emojiFragment: EmojiFragment? = null
    lateinit var ivChatEmoji: ImageView
    /**
     * When null, showEmojiFragment and hideEmojiFragment do nothing.
     */
    var emojiContainer: FrameLayout? = null

    /**
     * True while the emoji panel is the active input; flipped by the emoji icon and cleared when
     * the edit text gains focus.
     */
    private var isShowEmojiPanel: Boolean = false
    private var textWatcher: SimpleTextWatcher? = null

    override fun init(savedInstanceState: Bundle?, bundle: Bundle?) {

    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Full-width strip that only takes the height of its content, pinned to the bottom edge.
        windowParams.gravity = Gravity.BOTTOM or Gravity.END
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        hideTitleBar()
        contentBackgroundColor(Color.TRANSPARENT)
        initSendTextView()
        initEditText()
        initEmojiView()
        // The SHOW_EMOJI argument chooses which input opens first; false when absent.
        isShowEmojiPanel = arguments?.getBoolean(SHOW_EMOJI, false) ?: false
        // Deferred until the view has been laid out, so the keyboard and fragment calls act on an
        // attached view.
        view.post {
            // The emoji panel opens only if it was requested and there are emojis; otherwise the
            // keyboard opens, and the icon is hidden when the list is null or empty.
            if (isShowEmojiPanel && !getEmojiList().isNullOrEmpty()) {
                KeyboardUtils.hideSoftInput(etMsgSend)
                showEmojiFragment()
                ivChatEmoji.setImageDrawable(getKeyboardIcon())
                ivChatEmoji.visibility = View.VISIBLE
            } else {
                KeyboardUtils.showSoftInput(etMsgSend)
                hideEmojiFragment()
                ivChatEmoji.setImageDrawable(getEmojiIcon())
                if (!getEmojiList().isNullOrEmpty()) {
                    ivChatEmoji.visibility = View.VISIBLE
                } else {
                    ivChatEmoji.visibility = View.GONE
                }

            }

        }
    }

    abstract fun getKeyboardIcon(): Drawable?

    abstract fun getEmojiIcon(): Drawable?

    abstract fun getTextWatcher(): SimpleTextWatcher

    abstract fun getEmojiList(): List<LPExpressionModel>?

    open fun initEditText() {
        textWatcher = getTextWatcher()
        etMsgSend.addTextChangedListener(textWatcher)
        etMsgSend.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND && etMsgSend.text.toString().isNotEmpty()) {
                callback?.sendMessage(etMsgSend.text.toString())
                dismissAllowingStateLoss()
                etMsgSend.setText("")
            }
            true
        }

        etMsgSend.setOnFocusChangeListener { v, hasFocus ->
            //输入框获取焦点后收起emoji键盘,并切换icon
            if (hasFocus && isShowEmojiPanel) {
                hideEmojiFragment()
                ivChatEmoji.setImageDrawable(getEmojiIcon())
                isShowEmojiPanel = false
            }
        }
    }

    open fun initEmojiView() {
        ivChatEmoji.setOnClickListener {
            if (isShowEmojiPanel) {
                //已经显示了,隐藏掉，切换标记，切换icon，弹起输入框键盘
                KeyboardUtils.showSoftInput(etMsgSend)
                hideEmojiFragment()
                ivChatEmoji.setImageDrawable(getEmojiIcon())
            } else {
                KeyboardUtils.hideSoftInput(etMsgSend)
                showEmojiFragment()
                ivChatEmoji.setImageDrawable(getKeyboardIcon())
                // Dropping focus lets a later tap on the edit text fire the focus listener, which
                // closes the panel and restores the emoji icon.
                etMsgSend.clearFocus()
            }
            isShowEmojiPanel = !isShowEmojiPanel
        }
    }

    /**
     * No-op hook for subclasses.
     */
    open fun setEmojiList(list: List<LPExpressionModel>?) {}

    open fun initSendTextView() {
        // The first matching state wins: a negated attribute matches when the view is disabled
        // (grey), otherwise enabled (blue).
        tvSend.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                    Color.parseColor("#FFDADADA"),
                    Color.parseColor("#FF1A54E5")
                )
            )
        )
        tvSend.setOnClickListener {
            // Sends the current text as is, with no emptiness check, then dismisses and clears the
            // field.
            callback?.sendMessage(etMsgSend.text.toString())
            dismissAllowingStateLoss()
            etMsgSend.setText("")
        }
    }

    interface Callback {
        fun sendMessage(message: String)
    }

    fun setCallback(callback: Callback? = null) {
        this.callback = callback
    }


    fun showEmojiFragment() {
        emojiContainer?.let {
            // Already attached, so showing again would re-add the same fragment.
            if (emojiFragment?.isAdded == true) {
                return
            }
            if (emojiFragment == null) {
                // Created once and reused across toggles; the presenter below is rebuilt on each
                // show with the current emoji list.
                emojiFragment = EmojiFragment.newInstance()
            }
            emojiFragment?.let { emojiIt ->
                emojiIt.setPresenter(EmojiPresenter(emojiIt, getEmojiList()))
                emojiIt.setCallBack { model ->
                    etMsgSend.setText(etMsgSend.editableText.append(model?.boxName))
                    etMsgSend.tag = emojiIt
                    // Moves the cursor to the end, after the inserted emoji.
                    etMsgSend.setSelection(etMsgSend.text.length)
                }
                it.visibility = View.VISIBLE
                // replace drops whatever fragment the container already holds.
                childFragmentManager.beginTransaction()
                    .replace(it.id, emojiIt)
                    .commit()
            }

        }
    }

    fun hideEmojiFragment() {
        emojiContainer?.let {
            it.visibility = View.GONE
            emojiFragment?.let { emojiIt ->
                childFragmentManager.beginTransaction()
                    .remove(emojiIt).apply {
                        // On API 24 and up the removal finishes at once, so isAdded is already
                        // false if showEmojiFragment runs right after.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            commitNow()
                        } else {
                            commit()
                        }
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the watcher and drops the callback so neither outlives the view.
        etMsgSend.removeTextChangedListener(textWatcher)
        textWatcher = null
        callback = null
    }

    companion object {

        /**
         * Boolean argument key read in onViewCreated.
         */
        const val SHOW_EMOJI = "SHOW_EMOJI"

    }
}
