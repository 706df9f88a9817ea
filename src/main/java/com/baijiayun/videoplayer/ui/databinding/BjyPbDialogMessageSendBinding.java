/*
 * Gives typed access to the message-send bar in the bjy_pb_dialog_message_send layout: an emoji
 * icon, an emoji panel frame, a text input and a send label. The inflate methods create the tree
 * and pass it to bind. bind looks up the four views one after another, and any null result aborts
 * with a NullPointerException naming that view. The binding only stores references and adds no
 * listeners or state of its own.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbDialogMessageSendBinding implements HasRootView {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView chatIcEmoji;
    /**
     * Container for emoji content, separate from the icon above that sits in the bar.
     */
    @NonNull
    public final FrameLayout dialogMessageSendEmoji;
    @NonNull
    public final EditText etMsgSend;
    @NonNull
    public final TextView tvSend;

    private BjyPbDialogMessageSendBinding(@NonNull LinearLayout rootView,
                                         @NonNull AppCompatImageView chatIcEmoji,
                                         @NonNull FrameLayout dialogMessageSendEmoji,
                                         @NonNull EditText etMsgSend, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.chatIcEmoji = chatIcEmoji;
        this.dialogMessageSendEmoji = dialogMessageSendEmoji;
        this.etMsgSend = etMsgSend;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbDialogMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbDialogMessageSendBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The final argument is false even when attaching, so inflate returns the layout root
        // instead of parent. addView below then performs the attach, and parent must not be null
        // in that branch.
        View root = inflater.inflate(R.layout.bjy_pb_dialog_message_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbDialogMessageSendBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The order of these steps decides which view is reported when several are missing,
            // because only the first failure is reported.
            id = R.id.chat_ic_emoji;
            AppCompatImageView chatIcEmoji = ViewFinder.findView(rootView, id);
            if (chatIcEmoji == null) {
                break missingId;
            }

            id = R.id.dialog_message_send_emoji;
            FrameLayout dialogMessageSendEmoji = ViewFinder.findView(rootView, id);
            if (dialogMessageSendEmoji == null) {
                break missingId;
            }

            // This ID and the next use camelCase names, unlike the snake_case IDs above; the
            // generated field names match them directly.
            id = R.id.etMsgSend;
            EditText etMsgSend = ViewFinder.findView(rootView, id);
            if (etMsgSend == null) {
                break missingId;
            }

            id = R.id.tvSend;
            TextView tvSend = ViewFinder.findView(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a tree whose root is a different type
            // fails with ClassCastException rather than the missing-view error.
            return new BjyPbDialogMessageSendBinding((LinearLayout) rootView, chatIcEmoji,
                    dialogMessageSendEmoji, etMsgSend, tvSend);
        }
        // Reached only through a break, at which point id holds the last ID that was assigned,
        // which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
