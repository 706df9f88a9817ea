/*
 * Shows a popup of award icons with the counts one user has received, and passes a tapped award
 * type to a listener when the current user may give awards. Each show subscribes to the room's
 * layout-switch and award streams and loads the user's count record. It then builds one row per
 * enabled award config into a reusable container. Dismissing clears the rows and the
 * subscriptions. The hosting Context must implement RouterListener, which supplies the live room
 * for every check, and a show within 200 ms of a dismiss is ignored.
 */
package com.baijiayun.liveuibase.widgets.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.Glide;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.models.LPAwardUserInfo;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.launch.LPAwardConfig;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.RouterListener;
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class AwardPopupWindow extends BaseAutoArrangePopupWindow {
    /**
     * Holds the room subscriptions made in subscribe(). It is cleared on each dismiss and in
     * onDestroy, so the handlers stop updating labels that have been removed.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private IUserModel userModel;
    private RouterListener routerListener;
    private IOnItemClickListener onItemClickListener;
    private RelativeLayout contentView;
    /**
     * Maps an award config key to the count label built for it. It is rebuilt on each
     * generateContentView, so stream updates reach the labels currently shown.
     */
    private HashMap<String, TextView> tvAwardCounts;
    /**
     * The shown user's award record, taken from the latest award value. While it is null, every
     * count reads 0.
     */
    private LPAwardUserInfo awardUserInfo;
    /**
     * Set in subscribe from the room layout, and picks the popup direction: 1 in gallery layout,
     * -1 otherwise.
     */
    private boolean isGalleryLayout;

    public AwardPopupWindow(Context context, IOnItemClickListener onItemClickListener) {
        // Uses an empty LPUserModel, so show() is not blocked by a null user; setUserModel can
        // replace it.
        this(context, new LPUserModel(), onItemClickListener);
    }

    public AwardPopupWindow(Context context, Lifecycle lifecycle, IOnItemClickListener onItemClickListener) {
        // Passes a null user, so show() does nothing until setUserModel supplies one.
        this(context, null, lifecycle, onItemClickListener);
    }

    public AwardPopupWindow(Context context, IUserModel userModel, IOnItemClickListener onItemClickListener) {
        super(context);
        init(context, userModel, onItemClickListener);
    }

    public AwardPopupWindow(Context context, IUserModel userModel, Lifecycle lifecycle, IOnItemClickListener onItemClickListener) {
        super(context, lifecycle);
        init(context, userModel, onItemClickListener);
    }

    /**
     * Nothing is allowed before class starts. In a multi-room with newGroupLive equal to 1, a
     * teacher or assistant may award anyone, a group teacher or assistant only a user in the same
     * group, and others nobody. In other rooms either role may award.
     */
    private boolean canAward(IUserModel model) {
        if (routerListener.getLiveRoom() != null && routerListener.getLiveRoom().isClassStarted()) {
            if (routerListener.getLiveRoom().getRoomInfo().roomType == LPConstants.LPRoomType.Multi &&
                    routerListener.getLiveRoom().getRoomInfo().newGroupLive == 1) {
                if (routerListener.getLiveRoom().isTeacherOrAssistant()) {
                    return true;
                }
                if (routerListener.getLiveRoom().isGroupTeacherOrAssistant()) {
                    // 是分组的老师打赏同组的学生
                    if (model == null) {
                        return false;
                    }
                    // Group ids are compared with ==, so a group teacher in group 2 may award a
                    // student in group 2 but not one in group 3.
                    return routerListener.getLiveRoom().getCurrentUser().getGroup() == model.getGroup();
                }

                return false;
            }

            return routerListener.getLiveRoom().isTeacherOrAssistant() ||
                    routerListener.getLiveRoom().isGroupTeacherOrAssistant();
        }
        return false;
    }

    /**
     * Adds one row for each config whose isEnable is 1, each holding the icon and its count label,
     * with equal margins. Disabled configs get neither a row nor a label entry.
     */
    private void generateContentView(RelativeLayout parent) {
        if (routerListener.getLiveRoom() == null) {
            return;
        }
        parent.setBackground(ThemeDataUtil.getCommonWindowBgWithBorder(context));
        tvAwardCounts = new HashMap<>();
        int marginOffsetPx = context.getResources().getDimensionPixelOffset(R.dimen.bjy_base_award_popup_window_item_margin);
        int iconSizePx = context.getResources().getDimensionPixelSize(R.dimen.bjy_base_award_popup_window_icon_size);
        int tvWidthPx = context.getResources().getDimensionPixelOffset(R.dimen.bjy_base_award_popup_window_award_count_tv_width);
        int tvColor = ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color);

        // Tracks the previous row so the next one gets a BELOW rule; the first row has none and
        // sits at the top, so the rows form a vertical list.
        RelativeLayout lastIcon = null;
        for (LPAwardConfig config : routerListener.getLiveRoom().getToolBoxVM().getAwardConfigs()) {
            if (config.isEnable == 1) {
                RelativeLayout root = new RelativeLayout(context);
                ImageView imageView = new ImageView(context);
                Glide.with(imageView).load(config.logoUrl).into(imageView);
                // The generated id lets the label's END_OF rule place it to the right of the icon.
                imageView.setId(View.generateViewId());
                root.addView(imageView, new RelativeLayout.LayoutParams(iconSizePx, iconSizePx));
                TextView tv = new TextView(context);
                // The label is as tall as the icon, and centre-vertical gravity keeps the number
                // level with it.
                RelativeLayout.LayoutParams tvlp = new RelativeLayout.LayoutParams(tvWidthPx, iconSizePx);
                tvlp.addRule(RelativeLayout.CENTER_VERTICAL);
                tvlp.addRule(RelativeLayout.END_OF, imageView.getId());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.bjy_base_award_popup_window_text_size));
                tv.setTextColor(tvColor);
                tv.setText(getCountFromModel(config.key));
                tv.setLayoutParams(tvlp);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                root.addView(tv, tvlp);
                // Stored under the config key, so an incoming award of that type can update just
                // this label.
                tvAwardCounts.put(config.key, tv);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                root.setId(View.generateViewId());
                if (lastIcon != null) {
                    lp.addRule(RelativeLayout.BELOW, lastIcon.getId());
                }
                lp.setMargins(marginOffsetPx, marginOffsetPx, marginOffsetPx, marginOffsetPx);
                // The lambda captures this config's key, so a tap reports that award type.
                root.setOnClickListener(v -> onItemClick(config.key));
                parent.addView(root, lp);
                lastIcon = root;
            }
        }
    }

    /**
     * Example: typeCount {key: 3} gives "3". A missing record, a missing map or a missing key all
     * give "0".
     */
    private String getCountFromModel(String key) {
        String count = "0";
        if (awardUserInfo != null && awardUserInfo.typeCount != null) {
            Integer v = awardUserInfo.typeCount.get(key);
            count = String.valueOf(v == null ? 0 : v);
        }
        return count;
    }

    /**
     * Shared by every constructor after the base setup. It throws a RuntimeException if the
     * Context is not a RouterListener, builds the empty container once, and sets the offsets and
     * direction mode before any show.
     */
    private void init(Context context, IUserModel userModel, IOnItemClickListener onItemClickListener) {
        this.userModel = userModel;
        if (context instanceof RouterListener) {
            routerListener = (RouterListener) context;
        } else {
            throw new RuntimeException("context is not extends RouterListener");
        }
        this.onItemClickListener = onItemClickListener;
        contentView = new RelativeLayout(context);
        initCustomOffset(-8, -4);
        createView(contentView, false);
        setDirectionMode(1);
        // Records the time for the 200 ms reopen guard, drops the rows so the next show rebuilds
        // them from the current configs, and ends the subscriptions.
        setOnDismissListener(() -> {
            lastDismissTime = System.currentTimeMillis();
            contentView.removeAllViews();
            unSubscribe();
        });
    }

    /**
     * Left empty; this popup fills its view in generateContentView instead.
     */
    @Override
    public void initViewDataHashMap() {

    }

    /**
     * Every path dismisses the popup. The listener gets the user and award type only when a room
     * exists and canAward passes for the shown user.
     */
    private void onItemClick(String awardType) {
        if (routerListener.getLiveRoom() == null) {
            dismiss();
            return;
        }
        if (!canAward(userModel)) {
            dismiss();
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(userModel, awardType);
        }
        dismiss();
    }

    /**
     * -1 means the popup was never dismissed, so the first show always passes the 200 ms check.
     */
    private long lastDismissTime = -1;

    private void subscribe() {
        if (routerListener.getLiveRoom() == null) {
            return;
        }
        isGalleryLayout = routerListener.getLiveRoom().getCurrentRoomLayout() == LPConstants.RoomLayoutMode.GALLERY;

        // award
        updateAwardCount(routerListener.getLiveRoom().getToolBoxVM().getAwardValue());
        // Any room layout switch closes the popup, whose direction was picked for the layout at
        // show time.
        compositeDisposable.add(
            routerListener.getLiveRoom().getObservableOfRoomLayoutSwitch()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(lpRoomLayoutSwitchModel -> dismiss())
        );
        // Keeps cached awards, plus awards addressed to the shown user's number or to "-1", and
        // loads that user's new record. A cached award refreshes every label; otherwise only the
        // label for the award's type is refreshed. A type with no label is skipped.
        compositeDisposable.add(
            routerListener.getLiveRoom().getToolBoxVM().getObservableOfAward()
                .ofType(LPInteractionAwardModel.class)
                .filter(t -> t.isFromCache || t.value.to.equals(userModel.getNumber()) || t.value.to.equals("-1"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpInteractionAwardModel -> {
                    updateAwardCount(lpInteractionAwardModel);
                    if (lpInteractionAwardModel.isFromCache) {
                        for (Map.Entry<String, TextView> entry : tvAwardCounts.entrySet()) {
                            entry.getValue().setText(getCountFromModel(entry.getKey()));
                        }
                    } else {
                        TextView tv = tvAwardCounts.get(lpInteractionAwardModel.value.awardType);
                        if (tv != null) {
                            tv.setText(getCountFromModel(lpInteractionAwardModel.value.awardType));
                        }
                    }
                }));
    }

    /**
     * Uses clear rather than dispose, so the same container accepts new subscriptions on the next
     * show.
     */
    private void unSubscribe() {
        compositeDisposable.clear();
    }

    /**
     * Replaces awardUserInfo with the shown user's entry in recordAward. A null award keeps the
     * old record; a user missing from the map sets it to null, so the counts read 0.
     */
    private void updateAwardCount(LPInteractionAwardModel award) {
        if (award == null) {
            return;
        }
        awardUserInfo = award.value.recordAwardAll.recordAward.get(userModel.getNumber());
    }

    /**
     * Ends the subscriptions and drops the listener and RouterListener references held by this
     * popup.
     */
    public void onDestroy() {
        compositeDisposable.clear();
        onItemClickListener = null;
        routerListener = null;
    }

    public void setUserModel(IUserModel userModel) {
        this.userModel = userModel;
    }

    @Override
    public void show(View anchorView) {
        // With no user there is no one to award, so nothing is shown.
        if (userModel == null) {
            return;
        }
        // Example: after a dismiss at time t, a show at t+150 ms is ignored and one at t+250 ms
        // opens, so the tap that closed the popup does not reopen it at once.
        if (System.currentTimeMillis() - lastDismissTime > 200) {
            // subscribe() must run before showWithViewOfDirection because it sets isGalleryLayout,
            // which picks the direction, and before generateContentView because it reads the
            // user's counts the labels show. Its handlers run later, on the labels made here.
            subscribe();
            generateContentView(contentView);
            showWithViewOfDirection(anchorView, isGalleryLayout ? 1 : -1);
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(IUserModel userModel, String awardType);
    }

}
