/*
 * Shows the students who are raising their hands, lets the teacher accept or reject each request,
 * and switches hand raising between allowed and forbidden. The fragment builds its own
 * OnlineUserPresenter in onCreateView and gives it the router that onAttach obtained. The
 * presenter then calls back through the IUserInteractionListener methods, and only the hands-up
 * list, forbid-state and seat-full callbacks do anything here. The inner adapter keeps no list: it
 * asks the presenter for the count and for each row whenever RecyclerView binds, so
 * notifyDataChange only has to ask RecyclerView to re-query. The presenter lives as long as the
 * view and is destroyed in onDestroyView.
 */
package com.baijiayun.groupclassui.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cropperv2.uikit.CircleColorView;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.global.EventCode;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.groupclassui.global.RouterListener;
import com.baijiayun.livebase.models.GroupItem;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.models.LPGroupItem;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

public class HandsUpUserListFragment extends Fragment implements IUserInteractionListener {
    private RecyclerView recyclerView;
    private HandsUpUserListRecyclerViewAdapter handsUpAdapter;
    private OnlineUserPresenter userPresenter;
    private IRouter iRouter;
    /**
     * Holds the last forbid state that notifyForbidHandUp reported; the button's click requests
     * the opposite of this value, so it must stay in step with those callbacks.
     */
    private boolean isForbidHandUp = false;
    private TextView btnForbidHandsUp;
    private LinearLayout showForbidHandsUp;
    // 分组未设置颜色时，按分组 id 取用的默认颜色
    private final String[] colors = {"#FF607D", "#BE21E9", "#35CD3B", "#EE87FF", "#775FCF", "#AB8678", "#3D5AFE",
            "#03A9F4", "#C3FFA6", "#F44336", "#7ED321", "#FB9D3E", "#795548", "#FFEB3B", "#FFAE8E", "#E91E63"};

    public static HandsUpUserListFragment newInstance() {
        return new HandsUpUserListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // iRouter stays null when the host does not implement RouterListener; setPresenter then
        // passes null to the presenter, and notifyCurrentSeatFull skips posting its event.
        if (context instanceof RouterListener) {
            iRouter = ((RouterListener) context).getRouter();
        }
    }

    /**
     * The router must already be set from onAttach before this runs, because subscribe is what
     * starts the presenter's callbacks into this fragment.
     */
    private void setPresenter(OnlineUserPresenter presenter) {
        this.userPresenter = presenter;
        userPresenter.setRouter(iRouter);
        this.userPresenter.subscribe();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bjysc_fragment_handup, container, false);
        Context context = view.getContext();
        recyclerView = view.findViewById(R.id.bjysc_hands_up_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The presenter is created before the adapter is attached, because getItemCount and
        // onBindViewHolder read from userPresenter as soon as RecyclerView queries them.
        setPresenter(new OnlineUserPresenter(this));
        handsUpAdapter = new HandsUpUserListRecyclerViewAdapter();
        recyclerView.setAdapter(handsUpAdapter);

        showForbidHandsUp = view.findViewById(R.id.bjysc_show_forbid_handsUp);
        btnForbidHandsUp = view.findViewById(R.id.bjysc_btn_handUp);
        // The click only sends a request with the inverted state; the list, text and icon change
        // later, when notifyForbidHandUp reports the new state.
        btnForbidHandsUp.setOnClickListener(v -> userPresenter.requestForbidRaiseHand(!isForbidHandUp));
        // Asks for the current forbid state so the button and list start out matching it; the
        // answer comes back through notifyForbidHandUp.
        if (userPresenter != null) {
            userPresenter.getForbidRaiseHandUp();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new presenter is built for each view, so it is destroyed with that view rather than
        // with the fragment.
        if (userPresenter != null) {
            userPresenter.destroy();
        }
    }

    @Override
    public void notifyHandsUpUserDataSetChange() {
        notifyDataChange();
    }

    @Override
    public void notifyCurrentSeatFull() {
        // Posts true on the router's NotifyCurrentSeatFull subject; OnlineUserWindow subscribes to
        // that key and opens its seat-full dialog.
        if (iRouter != null) {
            iRouter.getPublishSubjectByKey(EventCode.NotifyCurrentSeatFull).onNext(true);
        }
    }

    public void agreeSpeakApply(IUserModel user) {
        userPresenter.agreeSpeakApply(user);
    }

    public void disagreeSpeakApply(String userId) {
        userPresenter.disagreeSpeakApply(userId);
    }

    @Override
    public void notifyUserDataChange() {

    }

    @Override
    public void notifyOnlineUserDataSetChange() {

    }

    @Override
    public void notifyActiveUserDataChange() {
    }

    @Override
    public void notifyForbidStatus() {

    }

    @Override
    public void notifySpeakApplyResult() {

    }

    @Override
    public void notifyStudyRoomSwitch() {

    }

    @Override
    public void showBlockedUserFreeAllUI() {

    }

    @Override
    public void notifyOnlineUserCountChange() {

    }

    @Override
    public void notifyForbidHandUp(final boolean isForbid) {
        // The drawable is chosen on the calling thread, and every view change happens inside
        // runOnUiThread; nothing is updated once the fragment has lost its activity or context.
        if (getActivity() != null && getContext() != null) {
            final Drawable drawable = isForbid ? ContextCompat.getDrawable(getContext(), R.drawable.ic_not_forbid_hand_up) :
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_forbid_hand_up);
            getActivity().runOnUiThread(() -> {
                isForbidHandUp = isForbid;
                // While hand raising is forbidden the list is hidden and the forbidden notice
                // shows.
                if (isForbid) {
                    recyclerView.setVisibility(View.GONE);
                    showForbidHandsUp.setVisibility(View.VISIBLE);
                    btnForbidHandsUp.setText(getString(R.string.bjysc_un_forbid_hands_up));
                    btnForbidHandsUp.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color));
                } else {
                    showForbidHandsUp.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    btnForbidHandsUp.setText(getString(R.string.bjysc_forbid_hands_up));
                    btnForbidHandsUp.setTextColor(getResources().getColor(R.color.bjysc_red));
                }
                if (drawable != null) {
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first, or the icon would not be drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    btnForbidHandsUp.setCompoundDrawables(drawable, null, null, null);
                }
            });
        }
    }

    public void notifyDataChange() {
        handsUpAdapter.notifyDataSetChanged();
    }

    public class HandsUpUserListRecyclerViewAdapter
            extends RecyclerView.Adapter<HandsUpUserListRecyclerViewAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            // The count is read from the presenter on every query, so it always reflects the
            // presenter's current hands-up list.
            return userPresenter.getHandsUpUserCount();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final IUserModel item = userPresenter.getHandsUpUser(position);
            // A null user leaves the row showing whatever an earlier binding put there.
            if (item == null) {
                return;
            }
            holder.userNameTv.setText(UtilsKt.getEncodePhoneNumber(item.getName()));
            // Once the fragment is detached, no image is loaded. An empty avatar clears the row's
            // earlier image.
            if (!TextUtils.isEmpty(item.getAvatar()) && getContext() != null) {
                Glide.with(getContext()).load(item.getAvatar())
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .into(holder.userAvatarIv);
            } else if (getContext() != null) {
                Glide.with(getContext()).clear(holder.userAvatarIv);
            }
            // The listeners are rebound on every bind and capture this row's user, so a recycled
            // view always acts on the user it currently shows.
            holder.handsUpIv.setOnClickListener(v -> agreeSpeakApply(item));
            holder.disagreeHandsUpIv.setOnClickListener(v -> disagreeSpeakApply(item.getUserId()));
            // Group 0 hides the group label. For any other group, the name and colour appear only
            // when the presenter returns an LPGroupItem that has a groupItemModel.
            if (item.getGroup() == 0) {
                holder.groupContainer.setVisibility(View.GONE);
            } else {
                holder.groupContainer.setVisibility(View.VISIBLE);
                LPGroupItem lpGroupItem = userPresenter.getGroupItem(item.getGroup());
                if (lpGroupItem != null) {
                    GroupItem groupItem = lpGroupItem.groupItemModel;
                    if (groupItem != null) {
                        holder.groupNameTv.setText(groupItem.name);
                        if (TextUtils.isEmpty(lpGroupItem.groupItemModel.color)) {
                            // With no colour configured, the group id picks from the default
                            // palette, cycling through 16 entries: id 1 maps to index 0
                            // ("#FF607D"), and id 17 maps to index 16 % 16 = 0 again.
                            holder.groupColorView.setColor(Color.parseColor(colors[(lpGroupItem.id - 1) % 16]));
                        } else {
                            holder.groupColorView.setColor(Color.parseColor(lpGroupItem.groupItemModel.color));
                        }
                    }
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hands_up_user, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Looks up each row's child views once, so onBindViewHolder can reuse them without calling
         * findViewById again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView userAvatarIv;
            public TextView userNameTv;
            public ImageView handsUpIv;
            public ImageView disagreeHandsUpIv;
            public View groupContainer;
            public TextView groupNameTv;
            public CircleColorView groupColorView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                userAvatarIv = itemView.findViewById(R.id.user_avatar_iv);
                userNameTv = itemView.findViewById(R.id.tv_user_name);
                handsUpIv = itemView.findViewById(R.id.agree_hand_up_iv);
                disagreeHandsUpIv = itemView.findViewById(R.id.disagree_hand_up_iv);
                groupContainer = itemView.findViewById(R.id.ll_group_container);
                groupNameTv = itemView.findViewById(R.id.tv_group_name);
                groupColorView = itemView.findViewById(R.id.view_group_color);
            }
        }
    }
}
