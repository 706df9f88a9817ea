/*
 * Bottom-docked text input for the drawing text tool. Each edit publishes the previous and current
 * text on DrawTextSend, and the send button publishes a final map marked with end, then clears the
 * field. Attaching the panel focuses the field and opens the soft keyboard; detaching or sending
 * hides it. setEditText changes the text without publishing anything, because it removes the
 * watcher while writing.
 */
package com.baijiayun.groupclassui.window.toolbar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.baijiayun.bjyutils.widgets.SimpleTextWatcher;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.global.EventKey;

import java.util.HashMap;
import java.util.Map;

public class TextEditWindow extends ToolbarBaseWindow {

    private TextWatcher textWatcher;
    private String beforeText;
    private EditText editText;

    public TextEditWindow(Context context) {
        super(context);
        init();
    }


    @Override
    public View onCreateView(Context context) {
        // Full-width, content-height panel pinned to the bottom of its FrameLayout parent.
        view = LayoutInflater.from(context).inflate(R.layout.bjy_group_window_text_edit, null);
        FrameLayout.LayoutParams layoutParams = new
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        view.setLayoutParams(layoutParams);

        return view;
    }

    private void init() {
        // Looked up once and reused by the watcher and by setEditText.
        editText = (EditText) $.id(R.id.window_message_send_et).view();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                $.id(R.id.window_message_send_et).view().setFocusable(true);
                $.id(R.id.window_message_send_et).view().setFocusableInTouchMode(true);
                $.id(R.id.window_message_send_et).view().requestFocus();
                // The keyboard request is posted 100 ms after focus is requested instead of
                // running at once. A null InputMethodManager just skips it.
                v.postDelayed(() -> {
                            InputMethodManager inputMethodManager = (InputMethodManager)
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager == null) return;
                            inputMethodManager.showSoftInput($.id(R.id.window_message_send_et).view(), 0);
                        },
                        100);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Hides the keyboard only when the context is still set and an input method is
                // active.
                if (context == null) return;
                InputMethodManager imm = (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) return;
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow($.id(R.id.window_message_send_et).view().getWindowToken(), 0);
                }
            }
        });
        textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Map<String, String> map = new HashMap<>();
                map.put("beforeText", beforeText);
                map.put("afterText", editText.getEditableText().toString());
                iRouter.getSubjectByKey(EventKey.DrawTextSend).onNext(map);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the full text before each edit so afterTextChanged can send both
                // versions. For example, typing b after a sends beforeText a and afterText ab.
                beforeText = s.toString();
            }
        };
        editText.addTextChangedListener(textWatcher);
        $.id(R.id.window_message_send_btn).clicked(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("beforeText", beforeText);
            map.put("afterText", editText.getEditableText().toString());
            // The end entry marks the final text; ordinary edits leave it out.
            map.put("end", "true");
            iRouter.getSubjectByKey(EventKey.DrawTextSend).onNext(map);
            // Clearing goes through setEditText, so emptying the field does not publish another
            // DrawTextSend event.
            setEditText("");
            InputMethodManager imm = (InputMethodManager) context.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) return;
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow($.id(R.id.window_message_send_et).view().getWindowToken(), 0);
            }
        });

    }

    public void setEditText(String content) {
        // Removing the watcher before setText and adding it back afterwards keeps changes made by
        // code off DrawTextSend. The cursor is then moved to the end of the new text.
        editText.removeTextChangedListener(textWatcher);
        editText.setText(content);
        editText.setSelection(editText.getText().length());
        editText.addTextChangedListener(textWatcher);
    }


}
