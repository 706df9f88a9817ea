/*
 * A popup window shell that shows fragments in a shared container under a title bar with back,
 * refresh and exit controls. The constructor takes the RouterViewModel from a LiveRoomBaseActivity
 * context and reads the EE flag and orientation from it. It picks the background, then runs init,
 * onCreateContainerView and initView in that order. Back and refresh visibility and later title
 * changes only take effect in EE mode. Fragments are placed into complex_window_container through
 * the FragmentManager passed in.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

public abstract class BaseComplexWindow extends BaseWindow {
    public FrameLayout complexContainer;
    public boolean isLiveEE;
    public boolean isPortrait;
    public RouterViewModel mRouterViewModel;
    public FragmentManager mFragmentManager;

    public BaseComplexWindow(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
        if (context instanceof LiveRoomBaseActivity) {
            mRouterViewModel = ((LiveRoomBaseActivity) context).getRouterViewModel();
        }
        // isLiveEE is read from the router view model, so the constructor depends on the context
        // having supplied it above.
        isLiveEE = mRouterViewModel.isLiveEE();
        isPortrait = DisplayUtils.isPortrait(context);
        if (isLiveEE) {
            // The second argument is true in landscape, the negation of the portrait check.
            view.setBackground(ThemeDataUtil.getBiggerHalfCornerWindowBg(context, !DisplayUtils.isPortrait(context)));
        } else {
            view.setBackground(ThemeDataUtil.getCommonWindowBg(context));
        }
        // init runs first so complexContainer is found before the subclass fills it. The abstract
        // hooks run inside this constructor, before the subclass's own field initializers have
        // run.
        init();
        onCreateContainerView(context);
        initView();
    }

    private void init() {
        complexContainer = view.findViewById(R.id.complex_window_container);
        // The subclass answers are only queried here, and in non-EE mode the resulting visibility
        // is never applied.
        setBackBtnVisibility(isShowBackBtn() ? View.VISIBLE : View.GONE);
        setRefreshBtnVisibility(isShowRefreshBtn() ? View.VISIBLE : View.GONE);
        // The default title is set whatever the mode, unlike setTitle, which only acts in EE mode.
        $.id(R.id.tv_complex_window_title).text(getDefaultWindowTitle());
        setBackListener();
        setRefreshListener();
        setExitListener();
    }

    @Override
    public View onCreateView(Context context) {
        setNeedShowShadow(true);
        return View.inflate(context, R.layout.bjy_ee_base_complex_window, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is dropped after the base teardown, so calls made after destroy that use
        // the view model must not rely on it.
        mRouterViewModel = null;
    }

    public abstract void onCreateContainerView(Context context);

    public abstract void setExitListener();

    public void setRefreshListener() {

    }

    public void setBackListener() {

    }

    /**
     * 添加fragment，注意，统一走该方法，需要的话重写
     */
    public void showFragment(Fragment fragment) {
        // replace removes any fragment already in the container, so one fragment shows at a time.
        // commit schedules the change rather than applying it at once.
        mFragmentManager.beginTransaction()
                .replace(R.id.complex_window_container, fragment)
                .commit();
    }

    /**
     * 移除fragment
     */
    public void removeFragment(Fragment fragment) {
        // A null fragment is skipped and no transaction is created.
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    public abstract void initView();

    public abstract String getDefaultWindowTitle();

    public abstract boolean isShowRefreshBtn();

    public abstract boolean isShowBackBtn();

    /**
     * 设置返回按钮是否可见
     *
     * @param visibility
     */
    public void setBackBtnVisibility(int visibility) {
        // Outside EE mode this call has no effect.
        if (isLiveEE) {
            $.id(R.id.iv_complex_window_back).visibility(visibility);
        }
    }

    /**
     * 设置刷新按钮是否可见
     *
     * @param visibility
     */
    public void setRefreshBtnVisibility(int visibility) {
        if (isLiveEE) {
            $.id(R.id.iv_complex_window_refresh).visibility(visibility);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Outside EE mode the title is left as it is.
        if (isLiveEE) {
            $.id(R.id.tv_complex_window_title).text(title);
        }
    }

    /**
     * 设置标题
     *
     * @param titleId 标题id
     */
    public void setTitle(int titleId) {
        // The resource is resolved first, so the same EE-only rule applies.
        setTitle(getString(titleId));
    }
}
