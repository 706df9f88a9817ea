/*
 * Holds typed references to the five child views of the question-answer item layout, so callers
 * can reach them without looking up ids. Both inflate overloads build the layout and pass its root
 * to bind. bind resolves each child by id in a fixed order and creates the instance only when
 * every child is found. Otherwise it throws a NullPointerException that names the first missing
 * id. The root must be a LinearLayout, and every field is set once in the private constructor.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.videoplayer.ui.R;

import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

public final class BjyPbItemQuestionAnswerBinding implements HasRootView {
    /**
     * Private and reached only through getRoot, which narrows the return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView fragmentQuestionAnswerContent;

    @NonNull
    public final TextView fragmentQuestionAnswerName;

    @NonNull
    public final LinearLayout fragmentQuestionAnswerReply;

    @NonNull
    public final TextView fragmentQuestionAnswerSymbol;

    @NonNull
    public final TextView fragmentQuestionAnswerTime;

    /**
     * Private, so instances come only from bind, after each reference has been checked against
     * null.
     */
    private BjyPbItemQuestionAnswerBinding(@NonNull LinearLayout rootView,
            @NonNull TextView fragmentQuestionAnswerContent,
            @NonNull TextView fragmentQuestionAnswerName,
            @NonNull LinearLayout fragmentQuestionAnswerReply,
            @NonNull TextView fragmentQuestionAnswerSymbol,
            @NonNull TextView fragmentQuestionAnswerTime) {
        this.rootView = rootView;
        this.fragmentQuestionAnswerContent = fragmentQuestionAnswerContent;
        this.fragmentQuestionAnswerName = fragmentQuestionAnswerName;
        this.fragmentQuestionAnswerReply = fragmentQuestionAnswerReply;
        this.fragmentQuestionAnswerSymbol = fragmentQuestionAnswerSymbol;
        this.fragmentQuestionAnswerTime = fragmentQuestionAnswerTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets parent supply the root's layout
        // params, while adding the view is left to the flag below. With attachToParent true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.bjy_pb_item_question_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbItemQuestionAnswerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run content, name, reply, symbol, then time. If name and time are both absent,
        // id holds the name id, because the block breaks at the first gap.
        missingId: {
            id = R.id.fragment_question_answer_content;
            TextView fragmentQuestionAnswerContent = ViewFinder.findView(rootView, id);
            if (fragmentQuestionAnswerContent == null) {
                break missingId;
            }

            id = R.id.fragment_question_answer_name;
            TextView fragmentQuestionAnswerName = ViewFinder.findView(rootView, id);
            if (fragmentQuestionAnswerName == null) {
                break missingId;
            }

            id = R.id.fragment_question_answer_reply;
            LinearLayout fragmentQuestionAnswerReply = ViewFinder.findView(rootView, id);
            if (fragmentQuestionAnswerReply == null) {
                break missingId;
            }

            id = R.id.fragment_question_answer_symbol;
            TextView fragmentQuestionAnswerSymbol = ViewFinder.findView(rootView, id);
            if (fragmentQuestionAnswerSymbol == null) {
                break missingId;
            }

            id = R.id.fragment_question_answer_time;
            TextView fragmentQuestionAnswerTime = ViewFinder.findView(rootView, id);
            if (fragmentQuestionAnswerTime == null) {
                break missingId;
            }

            // The cast runs only after all five children are found, so a root that is not a
            // LinearLayout fails with ClassCastException rather than the missing-view message.
            return new BjyPbItemQuestionAnswerBinding((LinearLayout) rootView,
                    fragmentQuestionAnswerContent, fragmentQuestionAnswerName,
                    fragmentQuestionAnswerReply, fragmentQuestionAnswerSymbol,
                    fragmentQuestionAnswerTime);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and it throws if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
