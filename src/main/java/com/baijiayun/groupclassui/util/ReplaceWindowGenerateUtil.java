/*
 * Shows a list dialog of the users an OnlineUserPresenter reports as active, and keeps it current
 * while the dialog is open. The presenter is created with a listener, given the router and
 * subscribed, and it lives until the dialog is dismissed. Picking a row asks it to replace that
 * user with the waiting one.
 */
package com.baijiayun.groupclassui.util;

import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.dialog.FullAndReplaceListener;
import com.baijiayun.groupclassui.global.GroupClassActivity;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.groupclassui.user.OnlineUserPresenter;
import com.baijiayun.groupclassui.user.ReplaceUserWithStatus;
import com.baijiayun.livebase.models.imodels.IUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The seats-full window: lists the users on stage; the one picked leaves the stage and the waiting
 * user takes the seat.
 */
public class ReplaceWindowGenerateUtil {

    public static AlertDialog generateWindow(GroupClassActivity activity, IRouter router, ReplaceUserWithStatus status) {
        // Nothing is built or shown here, so callers must handle a null dialog.
        if (status == null || status.user == null) {
            return null;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        // Kept in the same order as the adapter rows, so a clicked row index picks the matching
        // user.
        List<IUserModel> active = new ArrayList<>();
        // A one-slot array lets the listener and lambdas reach the presenter. They need an
        // effectively final variable, and the presenter can only be built after the listener
        // exists.
        OnlineUserPresenter[] presenter = new OnlineUserPresenter[1];
        FullAndReplaceListener listener = new FullAndReplaceListener() {
            @Override
            public void notifyUserDataChange() {
                notifyActiveUserDataChange();
            }

            @Override
            public void notifyActiveUserDataChange() {
                // Both lists are rebuilt from scratch on each change, so row n shows active user
                // n.
                active.clear();
                active.addAll(presenter[0].getActiveUserList());
                adapter.clear();
                for (IUserModel user : active) {
                    adapter.add(UtilsKt.getEncodePhoneNumber(user.getName()));
                }
            }
        };
        presenter[0] = new OnlineUserPresenter(listener);
        presenter[0].setRouter(router);
        presenter[0].subscribe();
        // Fills the list once at the start; later changes come through the listener.
        listener.notifyActiveUserDataChange();
        // Tapping a row sends the replace request and then dismisses the dialog, and Cancel also
        // dismisses it, so both paths end in destroy through the dismiss listener.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.bjy_group_seat_full_replace, UtilsKt.getEncodePhoneNumber(status.user.getName())))
                .setAdapter(adapter, (d, which) -> presenter[0].replaceActiveUser(active.get(which), status.user))
                .setNegativeButton(R.string.bjysc_cancel, null)
                .setOnDismissListener(d -> presenter[0].destroy())
                .create();
        dialog.show();
        return dialog;
    }
}
