/*
 * Binds one row of the bjy_pb_table_media_info_row1 layout: a TableRow root with name and value
 * TextViews. inflate feeds bind, which checks name and then value. bind throws a
 * NullPointerException naming the first one missing.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ui.lookup.HasRootView;
import ui.lookup.ViewFinder;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbTableMediaInfoRow1Binding implements HasRootView {
    /**
     * The root must be a TableRow, since bind casts the given view to that type.
     */
    @NonNull
    private final TableRow rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView value;

    private BjyPbTableMediaInfoRow1Binding(@NonNull TableRow rootView, @NonNull TextView name,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.name = name;
        this.value = value;
    }

    @Override
    @NonNull
    public TableRow getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbTableMediaInfoRow1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbTableMediaInfoRow1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so the TableRow root itself is returned. When
        // attachToParent is true, the row is added with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.bjy_pb_table_media_info_row1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbTableMediaInfoRow1Binding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id to report it below.
        int id;
        missingId: {
            // If both name and value are missing, only name is reported, because the block breaks
            // at the first null.
            id = R.id.name;
            TextView name = ViewFinder.findView(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewFinder.findView(rootView, id);
            if (value == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. A root that is not a TableRow fails here
            // with a ClassCastException.
            return new BjyPbTableMediaInfoRow1Binding((TableRow) rootView, name, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
