/*
 * A floating window with two tabs in a ViewPager: all online users on page 0 and the hands-up list
 * on page 1, each shown by its own fragment. The content is built only when onRoomStatusChange
 * reports entering the room (initView) and is torn down when it reports leaving (destroy).
 * initView subscribes to two router events: it caches the latest ReplaceUserWithStatus, and on a
 * seat-full signal it opens a replacement dialog for that cached status. A separate
 * OnlineUserPresenter of its own supplies the counts shown in the tab titles and decides when the
 * hands-up tip appears. startHandsUpList may be called before the tabs exist, so a flag defers
 * that tab selection until the end of initView.
 */
package com.baijiayun.groupclassui.user;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.enums.ResStateType;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.global.EventCode;
import com.baijiayun.groupclassui.global.GroupClassActivity;
import com.baijiayun.groupclassui.util.ReplaceWindowGenerateUtil;
import com.baijiayun.groupclassui.window.InteractiveBaseWindow;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

import androidx.core.content.ContextCompat;

public class OnlineUserWindow extends InteractiveBaseWindow implements IUserInteractionListener {

    /**
     * Saved in onCreateView; used for strings, colours and theme lookups, and cast to an activity
     * for fragments and dialogs.
     */
    private Context context;
    private TextView onlineUserTabTv, handsUpTabTv;
    private View handsupTip;
    /**
     * True once the hands-up tab has been seen; the tip dot shows only while the hands-up count is
     * above zero and this is false.
     */
    private boolean hasCheck;
    private OnlineUserPresenter onlineUserPresenter;
    private TabLayout.Tab handsUpTab;
    private TabLayout.Tab onlineUserTab;
    private AllOnlineUserListFragment onlineUserListFragment;
    private ViewPager viewPager;
    /**
     * Records a request to open the hands-up tab that arrived before the tabs existed; initView
     * honours it after building the tabs.
     */
    private boolean startHandsUpList;

    private Disposable disposableOfSeatFull;

    private Disposable disposableOfSeatFullUserAdd;

    /**
     * Latest status from the UserWhenFullActiveAdd event, handed to ReplaceWindowGenerateUtil when
     * the seat-full signal fires; it stays null if that event has not arrived yet.
     */
    private ReplaceUserWithStatus userWhenFullActiveAdd;

    public OnlineUserWindow(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        View view = View.inflate(context, R.layout.bjy_group_dialog_online_user, null);
        view.setBackground(ThemeDataUtil.getCommonWindowBg(context));
        this.context = context;
        return view;
    }

    @Override
    public boolean onRoomStatusChange(boolean isInRoom) {
        // Acts only when the base class returns true, but this method returns true in both cases.
        if (super.onRoomStatusChange(isInRoom)) {
            if (!isInRoom) {
                destroy();
            } else {
                initView(view);
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onlineUserPresenter != null) {
            onlineUserPresenter.destroy();
        }
        RxUtils.dispose(disposableOfSeatFull);
        RxUtils.dispose(disposableOfSeatFullUserAdd);
    }

    /**
     * Unlike onDestroy, this also drops the page listeners and removes the fragments, so a later
     * initView starts with a fresh pager.
     */
    public void destroy() {
        if (onlineUserPresenter != null) {
            onlineUserPresenter.destroy();
        }
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
        RxUtils.dispose(disposableOfSeatFull);
        RxUtils.dispose(disposableOfSeatFullUserAdd);
        removeAllFragment();
    }

    private void initView(View view) {
        setAllowTouch(false);
        // Earlier subscriptions are disposed first, so entering the room again leaves only one of
        // each.
        RxUtils.dispose(disposableOfSeatFull);
        RxUtils.dispose(disposableOfSeatFullUserAdd);
        // Seat-full signals are moved to the main thread because they lead to showFullDialog
        // opening a window; the status subscription only stores a field.
        disposableOfSeatFull = iRouter.getPublishSubjectByKey(EventCode.NotifyCurrentSeatFull).ofType(Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> notifyCurrentSeatFull());

        disposableOfSeatFullUserAdd = iRouter.getPublishSubjectByKey(EventCode.UserWhenFullActiveAdd).ofType(ReplaceUserWithStatus.class)
                .subscribe(status -> userWhenFullActiveAdd = status);
        HandsUpUserListFragment handsUpUserListFragment = HandsUpUserListFragment.newInstance();
        onlineUserListFragment = AllOnlineUserListFragment.newInstance();

        viewPager = view.findViewById(R.id.online_user_viewpager);
        TabLayout tabLayout = view.findViewById(R.id.user_tab);
        // This presenter is separate from the one the hands-up fragment creates; it feeds only the
        // tab titles and the tip dot.
        onlineUserPresenter = new OnlineUserPresenter(this);
        onlineUserPresenter.setRouter(iRouter);
        // Without a FragmentActivity, initView stops here: no pages, tabs, close listener or
        // presenter subscription are set up.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;

        // Backed by the activity's FragmentManager, with fixed pages: 0 returns the online-user
        // fragment, and every other position returns the hands-up fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return onlineUserListFragment;
                } else {
                    return handsUpUserListFragment;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Opening page 1 marks the hands-up list as seen. The tip then stays hidden on
                // later page changes until notifyHandsUpUserDataSetChange re-reads the selection.
                if (position == 1) {
                    hasCheck = true;
                }
                if (onlineUserPresenter.getHandsUpUserCount() > 0 && !hasCheck) {
                    handsupTip.setVisibility(View.VISIBLE);
                } else {
                    handsupTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager creates one tab per adapter page, so getTabAt can only return the
        // tabs after this call.
        tabLayout.setupWithViewPager(viewPager);

        onlineUserTab = tabLayout.getTabAt(0);
        handsUpTab = tabLayout.getTabAt(1);
        TabLayout.Tab tab;
        Drawable normalBg, selectedBg;
        normalBg = new DrawableBuilder().rectangle()
                .cornerRadii(UtilsKt.getDp(2), UtilsKt.getDp(2), 0, 0)
                .strokeWidth((int) UtilsKt.getDp(0.5f))
                .strokeColor(ContextCompat.getColor(context, R.color.bjysc_bg_stroke))
                .build();
        selectedBg = new DrawableBuilder().rectangle()
                .cornerRadii(UtilsKt.getDp(2), UtilsKt.getDp(2), 0, 0)
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .build();

        // One colour list for both tab titles, switching on the selected state and paired with the
        // selected or normal background below.
        ColorStateList stateList = DisplayUtils.getColorStateList(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_positive_text_color), //选中的纯色
                ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color),   //默认的纯色
                ResStateType.selected
        );
        if (handsUpTab != null) {
            tab = handsUpTab;
            tab.setCustomView(R.layout.user_dialog_tab_left_item);
            View tabView = Objects.requireNonNull(tab.getCustomView());
            handsUpTabTv = tabView.findViewById(R.id.left_tab_tv);
            handsupTip = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.view_tip);

            // The hands-up count is formatted into the tab title; notifyHandsUpUserDataSetChange
            // refreshes it later.
            handsUpTabTv.setText(context.getString(R.string.hands_up_user, onlineUserPresenter.getHandsUpUserCount()));
            handsUpTabTv.setTextColor(stateList);
            handsUpTabTv.setBackground(new StateListDrawableBuilder()
                    .normal(normalBg)
                    .selected(selectedBg).build());
        }

        if (onlineUserTab != null) {
            tab = onlineUserTab;

            tab.setCustomView(R.layout.user_dialog_tab_right_item);
            View tabView = Objects.requireNonNull(tab.getCustomView());
            onlineUserTabTv = tabView.findViewById(R.id.right_tab_tv);

            onlineUserTabTv.setText(context.getString(R.string.all_online_user, onlineUserPresenter.getAllUserCount()));
            onlineUserTabTv.setTextColor(stateList);
            onlineUserTabTv.setBackground(new StateListDrawableBuilder()
                    .normal(normalBg)
                    .selected(selectedBg).build());
        }

        ImageView closeView = view.findViewById(R.id.online_user_close_iv);
        closeView.setOnClickListener(onCloseListener);
        // Subscribing comes after the tab views are set, so callbacks that write
        // tabPresenter-driven titles find handsUpTabTv and onlineUserTabTv in place.
        if (onlineUserPresenter != null) {
            onlineUserPresenter.subscribe();
        }

        //表明点击了举手的列表
        if (startHandsUpList && handsUpTab != null) {
            // Carries out a startHandsUpList call that arrived before handsUpTab existed.
            handsUpTab.select();
        }
    }

    /**
     * Removes every fragment in the activity's support FragmentManager, each in its own committed
     * transaction; it does nothing if onCreateView never stored a context.
     */
    private void removeAllFragment() {
        if (context == null) {
            return;
        }
        for (Fragment fragment : ((AppCompatActivity) context).getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                ((AppCompatActivity) context).getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commit();
            }
        }
    }

    private View.OnClickListener onCloseListener = v -> {
        // Closing is handed to the presenter rather than handled by the window itself.
        onlineUserPresenter.closeWindow();
    };

    @Override
    public void notifyCurrentSeatFull() {
        showFullDialog();
    }

    //席位满人且刚好有新进入者
    private void showFullDialog() {
        // The dialog opens only while the activity is alive; the context is then cast to
        // GroupClassActivity for ReplaceWindowGenerateUtil.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                ReplaceWindowGenerateUtil.generateWindow((GroupClassActivity) context, iRouter, userWhenFullActiveAdd);
            }
        }
    }

    @Override
    public void notifyHandsUpUserDataSetChange() {
        // hasCheck is re-read from the current tab selection. For example, with 2 raised hands and
        // the online tab selected, hasCheck becomes false and the tip shows.
        hasCheck = handsUpTab.isSelected();
        if (onlineUserPresenter.getHandsUpUserCount() > 0 && !hasCheck) {
            handsupTip.setVisibility(View.VISIBLE);
        } else {
            handsupTip.setVisibility(View.GONE);
        }
        handsUpTabTv.setText(context.getString(R.string.hands_up_user, onlineUserPresenter.getHandsUpUserCount()));
    }

    @Override
    public void notifyUserDataChange() {

    }

    @Override
    public void notifyOnlineUserDataSetChange() {
    }

    @Override
    public void notifyOnlineUserCountChange() {
        // Rewrites the online-user tab title with the presenter's current total.
        onlineUserTabTv.setText(context.getString(R.string.all_online_user, onlineUserPresenter.getAllUserCount()));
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
    public void notifyForbidHandUp(boolean isForbid) {

    }

    /**
     * If the tabs already exist, selects the hands-up tab at once; otherwise it sets the flag that
     * initView checks after building the tabs.
     */
    public void startHandsUpList() {
        if (handsUpTab != null) {
            handsUpTab.select();
        } else {
            startHandsUpList = true;
        }
    }
}
