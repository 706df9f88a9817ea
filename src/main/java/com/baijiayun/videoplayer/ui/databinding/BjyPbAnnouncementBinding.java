/*
 * Gives typed access to the three named children of the bj_pb_announcement layout. inflate creates
 * the tree and delegates to bind. bind looks up each child in a fixed order and stops at the first
 * one whose lookup returns null, then reports it by resource name. A successful bind returns an
 * instance whose fields, together with the ConstraintLayout root, are final.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbAnnouncementBinding implements HasRootView {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the stub itself, not the layout it inflates. After the stub is inflated it leaves the
     * view tree, but this field still points at the detached stub.
     */
    @NonNull
    public final ViewStub emptyAnnouncementLayout;
    @NonNull
    public final TextView tvAnnouncementNoticeInfo;
    @NonNull
    public final TextView tvAnnouncementNoticeInfoTips;

    private BjyPbAnnouncementBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ViewStub emptyAnnouncementLayout,
                                    @NonNull TextView tvAnnouncementNoticeInfo,
                                    @NonNull TextView tvAnnouncementNoticeInfoTips) {
        this.rootView = rootView;
        this.emptyAnnouncementLayout = emptyAnnouncementLayout;
        this.tvAnnouncementNoticeInfo = tvAnnouncementNoticeInfo;
        this.tvAnnouncementNoticeInfoTips = tvAnnouncementNoticeInfoTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbAnnouncementBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is created unattached so that bind always receives the layout's own root. It is
        // added to parent only on request, which requires a non-null parent in that case.
        View root = inflater.inflate(R.layout.bjy_pb_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbAnnouncementBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Each step assigns id before the lookup, so when the break runs, id identifies
            // exactly the view that was not found.
            id = R.id.empty_announcement_layout;
            ViewStub emptyAnnouncementLayout = ViewFinder.findView(rootView, id);
            if (emptyAnnouncementLayout == null) {
                break missingId;
            }

            id = R.id.tv_announcement_notice_info;
            TextView tvAnnouncementNoticeInfo = ViewFinder.findView(rootView, id);
            if (tvAnnouncementNoticeInfo == null) {
                break missingId;
            }

            id = R.id.tv_announcement_notice_info_tips;
            TextView tvAnnouncementNoticeInfoTips = ViewFinder.findView(rootView, id);
            if (tvAnnouncementNoticeInfoTips == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. The cast assumes the layout root is a
            // ConstraintLayout and throws otherwise.
            return new BjyPbAnnouncementBinding((ConstraintLayout) rootView, emptyAnnouncementLayout,
                    tvAnnouncementNoticeInfo, tvAnnouncementNoticeInfoTips);
        }
        // getResourceName turns the numeric id into a readable name, for example
        // package:id/tv_announcement_notice_info_tips when that view is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
