/*
 * Gives typed access to the views of the bjy_pb_dialog_question_show layout: a title bar, a close
 * control, a container and two answer texts. inflate creates the view tree detached and hands it
 * to bind, attaching it to parent afterward only when asked. bind resolves six views in a fixed
 * sequence, and the first null result ends the sequence with an exception that names the view by
 * its resource name. After a successful bind, every field is final and non-null.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbDialogQuestionShowBinding implements HasRootView {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Uses the same ID names as the base dialog layout. IDs can repeat across layouts, and this
     * binding searches only within its own root.
     */
    @NonNull
    public final TextView dialogBaseTitle;
    @NonNull
    public final RelativeLayout dialogBaseTitleContainer;
    /**
     * Typed as a LinearLayout, so the close control is a container rather than a single button or
     * image.
     */
    @NonNull
    public final LinearLayout dialogClose;
    /**
     * The container presumably receives content added later. This binding only locates it and does
     * not fill it.
     */
    @NonNull
    public final LinearLayout llShowContainer;
    @NonNull
    public final TextView tvNoAnswer;
    @NonNull
    public final TextView tvStandardAnswer;

    private BjyPbDialogQuestionShowBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView dialogBaseTitle,
                                          @NonNull RelativeLayout dialogBaseTitleContainer,
                                          @NonNull LinearLayout dialogClose,
                                          @NonNull LinearLayout llShowContainer,
                                          @NonNull TextView tvNoAnswer,
                                          @NonNull TextView tvStandardAnswer) {
        this.rootView = rootView;
        this.dialogBaseTitle = dialogBaseTitle;
        this.dialogBaseTitleContainer = dialogBaseTitleContainer;
        this.dialogClose = dialogClose;
        this.llShowContainer = llShowContainer;
        this.tvNoAnswer = tvNoAnswer;
        this.tvStandardAnswer = tvStandardAnswer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbDialogQuestionShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbDialogQuestionShowBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because inflation never attaches, root is always this layout's top view. A true
        // attachToParent then requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.bjy_pb_dialog_question_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbDialogQuestionShowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Six lookups follow the same pattern. Assigning id first means a failure at, for
            // example, the fourth step leaves id equal to R.id.ll_show_container.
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

            id = R.id.dialog_close;
            LinearLayout dialogClose = ViewFinder.findView(rootView, id);
            if (dialogClose == null) {
                break missingId;
            }

            id = R.id.ll_show_container;
            LinearLayout llShowContainer = ViewFinder.findView(rootView, id);
            if (llShowContainer == null) {
                break missingId;
            }

            // The two answer text views are looked up last, so they are reported only when
            // everything before them was found.
            id = R.id.tv_no_answer;
            TextView tvNoAnswer = ViewFinder.findView(rootView, id);
            if (tvNoAnswer == null) {
                break missingId;
            }

            id = R.id.tv_standard_answer;
            TextView tvStandardAnswer = ViewFinder.findView(rootView, id);
            if (tvStandardAnswer == null) {
                break missingId;
            }

            // The cast is unchecked until run time and fails if the layout root is not a
            // LinearLayout.
            return new BjyPbDialogQuestionShowBinding((LinearLayout) rootView, dialogBaseTitle,
                    dialogBaseTitleContainer, dialogClose, llShowContainer, tvNoAnswer,
                    tvStandardAnswer);
        }
        // getResourceName converts the failing id into a full name such as
        // package:id/tv_standard_answer. The NullPointerException then carries that name in its
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
