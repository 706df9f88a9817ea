/*
 * Gives typed access to the parts of the bjy_pb_dialog_base layout: a title bar, its title and
 * edit texts, and a content frame. inflate produces the tree without attaching it first and then
 * hands it to bind. bind resolves the four views in order and either builds an instance holding
 * final references or throws naming the first view it could not find. The root must be a
 * LinearLayout for the final cast to succeed.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbDialogBaseBinding implements HasRootView {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Frame that receives the dialog's body content, as distinct from the title bar views below.
     */
    @NonNull
    public final FrameLayout dialogBaseContent;
    @NonNull
    public final TextView dialogBaseEdit;
    @NonNull
    public final TextView dialogBaseTitle;
    @NonNull
    public final RelativeLayout dialogBaseTitleContainer;

    private BjyPbDialogBaseBinding(@NonNull LinearLayout rootView,
                                  @NonNull FrameLayout dialogBaseContent,
                                  @NonNull TextView dialogBaseEdit, @NonNull TextView dialogBaseTitle,
                                  @NonNull RelativeLayout dialogBaseTitleContainer) {
        this.rootView = rootView;
        this.dialogBaseContent = dialogBaseContent;
        this.dialogBaseEdit = dialogBaseEdit;
        this.dialogBaseTitle = dialogBaseTitle;
        this.dialogBaseTitleContainer = dialogBaseTitleContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbDialogBaseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned root is the layout's own top view rather
        // than parent. This keeps the LinearLayout cast in bind valid, and attaching is then done
        // by hand.
        View root = inflater.inflate(R.layout.bjy_pb_dialog_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbDialogBaseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in the order of the constructor parameters, and a null result from any
            // of them skips straight past the return to the error path.
            id = R.id.dialog_base_content;
            FrameLayout dialogBaseContent = ViewFinder.findView(rootView, id);
            if (dialogBaseContent == null) {
                break missingId;
            }

            id = R.id.dialog_base_edit;
            TextView dialogBaseEdit = ViewFinder.findView(rootView, id);
            if (dialogBaseEdit == null) {
                break missingId;
            }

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

            // Every local here is known to be non-null, which matches the NonNull contract on the
            // public fields.
            return new BjyPbDialogBaseBinding((LinearLayout) rootView, dialogBaseContent,
                    dialogBaseEdit, dialogBaseTitle, dialogBaseTitleContainer);
        }
        // Worked case: if only dialog_base_edit is absent, the first lookup passes and the second
        // breaks with id equal to R.id.dialog_base_edit. The exception message then ends with a
        // name of the form package:id/dialog_base_edit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
