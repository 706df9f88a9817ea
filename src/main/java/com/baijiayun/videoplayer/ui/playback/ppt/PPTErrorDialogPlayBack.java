/*
 * Builds an error dialog for playback slides through a fluent Builder: callers set the
 * description, the suggestion and up to two buttons, then call create, which inflates the layout,
 * fills its text views and wires the buttons. Each setter only stores a value, so setters may be
 * called in any order, and only the values present when create runs reach the dialog. A button
 * with null or empty text is hidden; otherwise a click calls its listener with the matching
 * DialogInterface button constant and then dismisses the dialog. The record type passed to the
 * Builder constructor chooses between default and pro styling.
 */
package com.baijiayun.videoplayer.ui.playback.ppt;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.videoplayer.ui.R;

import androidx.annotation.NonNull;

public class PPTErrorDialogPlayBack extends Dialog {
    public PPTErrorDialogPlayBack(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String descriptionText;
        private String suggestionText;
        private String negativeText;
        /**
         * Resolves to DialogInterface.OnClickListener, inherited through Dialog, so the listener
         * receives the dialog itself and BUTTON_NEGATIVE.
         */
        private OnClickListener onNegativeClickListener;
        private String positiveText;
        private OnClickListener onPositiveClickListener;
        /**
         * Fixed at construction, because no setter changes it; create reads it only to choose the
         * styling branch.
         */
        private int recordType = 0;

        public Builder(Context context, int recordType) {
            this.context = context;
            this.recordType = recordType;
        }

        public PPTErrorDialogPlayBack create() {
            final PPTErrorDialogPlayBack dialog = new PPTErrorDialogPlayBack(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.bjy_dialog_anim_ppt_overtime_play_back, null);
            // add the content view with default width/height
            dialog.addContentView(layout, new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView descriptionTextView = layout.findViewById(R.id.anim_ppt_error_description);
            descriptionTextView.setText(descriptionText);
            TextView suggestionTextView = layout.findViewById(R.id.anim_ppt_error_suggestion);
            suggestionTextView.setText(suggestionText);
            TextView negativeButton = layout.findViewById(R.id.anim_ppt_error_negative_btn);
            if (TextUtils.isEmpty(negativeText)) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setText(negativeText);
                // When the text is set but the listener is null, the button still shows with no
                // click handler, so tapping it neither calls back nor dismisses the dialog.
                if (onNegativeClickListener != null) {
                    negativeButton.setOnClickListener(v -> {
                        // The listener runs before dismiss, so it is called while the dialog is
                        // still showing.
                        onNegativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        dialog.dismiss();
                    });
                }
            }

            TextView positiveButton = layout.findViewById(R.id.anim_ppt_error_positive_btn);
            if (TextUtils.isEmpty(positiveText)) {
                positiveButton.setVisibility(View.GONE);
            } else {
                positiveButton.setText(positiveText);
                if (onPositiveClickListener != null) {
                    positiveButton.setOnClickListener(v -> {
                        onPositiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        dialog.dismiss();
                    });
                }
            }

            // record types other than 0 and 1 use the pro styling
            if (recordType != 0 && recordType != 1) {
                layout.setBackground(context.getResources().getDrawable(R.drawable.bg_dialog_ppt_error_play_back_pro));
                descriptionTextView.setTextColor(context.getResources().getColor(R.color.live_white));
                suggestionTextView.setTextColor(context.getResources().getColor(R.color.live_white));
                negativeButton.setTextAppearance(context, R.style.PPTErrorDialogBtLeftPro);
                positiveButton.setTextAppearance(context, R.style.PPTErrorDialogBtRightPro);
            }
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            // Making the window background transparent lets the inflated layout's own background,
            // including the pro drawable, set the visible shape instead of the window's default
            // background.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            return dialog;
        }

        /**
         * Only stored here; if it is never called, the description view gets null text and shows
         * blank.
         */
        public Builder setDescriptionText(String text) {
            this.descriptionText = text;
            return this;
        }

        public Builder setSuggestionText(String text) {
            this.suggestionText = text;
            return this;
        }

        /**
         * Null or empty text hides the negative button even when a listener is given. For example,
         * setNegative("", listener) yields no visible button, and the listener is never called.
         */
        public Builder setNegative(String text, OnClickListener listener) {
            this.negativeText = text;
            this.onNegativeClickListener = listener;
            return this;
        }

        public Builder setPositive(String text, OnClickListener listener) {
            this.positiveText = text;
            this.onPositiveClickListener = listener;
            return this;
        }
    }
}
