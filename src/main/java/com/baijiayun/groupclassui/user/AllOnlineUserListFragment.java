/*
 * Shows the room's online users in a plain RecyclerView. The router comes from the host activity
 * on attach. An OnlineUserPresenter built in onCreateView reads users from the live room and
 * reports list changes, and on each change the adapter refreshes the whole list. The presenter is
 * destroyed along with the view.
 */
package com.baijiayun.groupclassui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.groupclassui.dialog.FullAndReplaceListener;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.groupclassui.global.RouterListener;

/**
 * The online users page: one row per user, names masked like the hands-up list's.
 */
public class AllOnlineUserListFragment extends Fragment {
    private OnlineUserPresenter presenter;
    private IRouter iRouter;

    public static AllOnlineUserListFragment newInstance() {
        return new AllOnlineUserListFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement RouterListener leaves iRouter null; the presenter then
        // reports no users and subscribes to nothing.
        if (context instanceof RouterListener) {
            iRouter = ((RouterListener) context).getRouter();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An anonymous subclass, since ViewHolder is abstract; the root of
                // simple_list_item_1 is a TextView, which the cast in onBindViewHolder relies on.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(UtilsKt.getEncodePhoneNumber(presenter.getOnlineUser(position).getName()));
            }

            @Override
            public int getItemCount() {
                // presenter is assigned below, before the adapter is set on the RecyclerView, so
                // it is never null when counts are requested.
                return presenter.getAllUserCount();
            }
        };
        presenter = new OnlineUserPresenter(new FullAndReplaceListener() {
            @Override
            public void notifyUserDataChange() {
            }

            @Override
            public void notifyActiveUserDataChange() {
            }

            // Only changes to the full online list matter here. The presenter sends no positions,
            // so the whole list is rebound.
            @Override
            public void notifyOnlineUserDataSetChange() {
                adapter.notifyDataSetChanged();
            }
        });
        // The router must be set before subscribe, which does nothing when there is no live room.
        presenter.setRouter(iRouter);
        presenter.subscribe();
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter's subscriptions and listener, so no callback touches the adapter
        // after the view is gone.
        presenter.destroy();
    }
}
