/*
 * Gives typed access to the seven named views of the bjy_pb_dialog_question_tool layout: title bar
 * parts, a close control, a submit button, a countdown text, a description text and an options
 * container. inflate builds the tree unattached and calls bind, and attaches it to parent only
 * when the flag is set. bind walks the seven IDs in order, returns an instance as soon as all are
 * found, and otherwise throws for the first ID whose lookup returned null. The binding holds only
 * final references and no other state.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbDialogQuestionToolBinding implements HasRootView {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogBaseTitle;
    @NonNull
    public final RelativeLayout dialogBaseTitleContainer;
    @NonNull
    public final Button dialogBtnSubmit;
    @NonNull
    public final LinearLayout dialogClose;
    /**
     * A plain TextView, so any countdown value shown here must be set and updated by the caller.
     * The binding does not run a timer.
     */
    @NonNull
    public final TextView dialogQuestionToolCountDown;
    @NonNull
    public final TextView dialogQuestionToolDesc;
    /**
     * Container for option views. Its children are not bound here, so code that adds or reads
     * options works with this LinearLayout directly.
     */
    @NonNull
    public final LinearLayout dialogQuestionToolOptions;

    private BjyPbDialogQuestionToolBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView dialogBaseTitle,
                                          @NonNull RelativeLayout dialogBaseTitleContainer,
                                          @NonNull Button dialogBtnSubmit,
                                          @NonNull LinearLayout dialogClose,
                                          @NonNull TextView dialogQuestionToolCountDown,
                                          @NonNull TextView dialogQuestionToolDesc,
                                          @NonNull LinearLayout dialogQuestionToolOptions) {
        this.rootView = rootView;
        this.dialogBaseTitle = dialogBaseTitle;
        this.dialogBaseTitleContainer = dialogBaseTitleContainer;
        this.dialogBtnSubmit = dialogBtnSubmit;
        this.dialogClose = dialogClose;
        this.dialogQuestionToolCountDown = dialogQuestionToolCountDown;
        this.dialogQuestionToolDesc = dialogQuestionToolDesc;
        this.dialogQuestionToolOptions = dialogQuestionToolOptions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbDialogQuestionToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbDialogQuestionToolBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, which makes root this layout's own root and keeps
        // the cast in bind valid. Attaching is then done by addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.bjy_pb_dialog_question_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbDialogQuestionToolBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The sequence below determines the error: with both dialog_close and
            // dialog_btn_submit missing, the submit button is reported because its lookup comes
            // first.
            id = R.id.dialog_base_title;
            TextView dialogBaseTitle = ViewFinder.findView(rootView, id);
            if (dialogBaseTitle == null) {
                break missingId;
            }

            id = R.id.dialog_base_title_container;
            RelativeLayout dialogBaseTitleContainer = ViewFinder.findView(rootView, id);
            if (dialogBaseTitleContainer == null) {
                break missingId;
            }

            id = R.id.dialog_btn_submit;
            Button dialogBtnSubmit = ViewFinder.findView(rootView, id);
            if (dialogBtnSubmit == null) {
                break missingId;
            }

            id = R.id.dialog_close;
            LinearLayout dialogClose = ViewFinder.findView(rootView, id);
            if (dialogClose == null) {
                break missingId;
            }

            // This ID mixes snake_case with a camelCase suffix, and the field name is derived from
            // it as it stands.
            id = R.id.dialog_question_tool_countDown;
            TextView dialogQuestionToolCountDown = ViewFinder.findView(rootView, id);
            if (dialogQuestionToolCountDown == null) {
                break missingId;
            }

            id = R.id.dialog_question_tool_desc;
            TextView dialogQuestionToolDesc = ViewFinder.findView(rootView, id);
            if (dialogQuestionToolDesc == null) {
                break missingId;
            }

            id = R.id.dialog_question_tool_options;
            LinearLayout dialogQuestionToolOptions = ViewFinder.findView(rootView, id);
            if (dialogQuestionToolOptions == null) {
                break missingId;
            }

            // All seven locals are non-null at this point, and the order of the arguments must
            // match the constructor's parameter list.
            return new BjyPbDialogQuestionToolBinding((LinearLayout) rootView, dialogBaseTitle,
                    dialogBaseTitleContainer, dialogBtnSubmit, dialogClose, dialogQuestionToolCountDown,
                    dialogQuestionToolDesc, dialogQuestionToolOptions);
        }
        // id is the ID of the failed lookup. For example, a missing options container gives a
        // message ending in package:id/dialog_question_tool_options.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
