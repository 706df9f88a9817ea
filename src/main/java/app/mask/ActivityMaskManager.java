/*
 * Lays a full-size coloured View over each activity's decor view and tracks it in maskViews, keyed
 * by activity. One Enabled flag is shared by all activities. addMask and removeMask set it, and
 * each onActivityStarted adds or removes that activity's mask to match it, so pages that return to
 * view follow the latest state. A hierarchy listener keeps the mask in front when other children
 * are added, and destroyed activities are dropped from the map. register must run once from the
 * Application before these callbacks act.
 */
package app.mask;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * 给Activity加上一个Mask的基础管理器
 *
 */
public class ActivityMaskManager {
    /**
     * 当前页面状态，页面状态切换的时候会自动检测，不需要管
     */
    public boolean Enabled = false;
    /**
     * 遮罩颜色
     */
    public int maskColor = Color.parseColor("#26C9AC54");
    /**
     * 缓存所有的的MaskView
     */
    public HashMap<Activity, View> maskViews = new HashMap<>();
    /**
     * volatile lets the double-checked getInstance publish a fully built instance; only the first
     * calls take the lock.
     */
    public static volatile ActivityMaskManager instance;

    public static ActivityMaskManager getInstance() {
        if (null == instance) {
            synchronized (ActivityMaskManager.class) {
                if (null == instance) {
                    instance = new ActivityMaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Application中的初始化方法
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                // 给DecorView加个onChildViewAdded的listener，每次添加子view的时候，遮罩自动放上去
                ViewGroup contentContainer = (ViewGroup) activity.getWindow().getDecorView();
                // The listener is set in onActivityCreated, so activities created before register
                // never get it. It replaces any listener already set on the decor view.
                contentContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        View maskView = (View) getMaskViewsOf(ActivityMaskManager.this).get(activity);
                        // This is null when the activity has no mask, including while addMask's
                        // own addView fires this callback, since the map entry is put afterwards.
                        if (maskView != null) {
                            ((FrameLayout) activity.getWindow().getDecorView()).bringChildToFront(maskView);
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The state is reapplied on every start. For example, after removeMask on one page
                // sets Enabled to false, an earlier page loses its mask when it is started again.
                if (isEnabled(ActivityMaskManager.this)) {
                    ActivityMaskManager.this.addMask(activity);
                } else {
                    ActivityMaskManager.this.removeMask(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // 销毁自动释放
                getMaskViewsOf(ActivityMaskManager.this).remove(activity);
            }
        });
    }

    /**
     * 重置当前页面是否显示
     */
    public ActivityMaskManager setEnabled(boolean targetEnabled) {
        // Only the flag changes here; masks follow on the next start or addMask/removeMask call.
        Enabled = targetEnabled;
        return this;
    }

    /**
     * 添加MaskView到Activity
     *
     * 由于是通过引用做的key，MaskView的生命周期不需要自己管
     */
    public void addMask(Activity activity) {
        // Setting the shared flag makes every later-started activity get a mask as well.
        Enabled = true;
        View maskView = maskViews.get(activity);
        // An existing mask makes the call a no-op, so repeated calls never stack views.
        if (maskView != null) {
            return;
        }
        ViewGroup decorView = ((ViewGroup) activity.getWindow().getDecorView());
        View newMaskView = new View(activity);
        newMaskView.setBackgroundColor(maskColor);
        decorView.addView(newMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Bringing the mask to the front makes it draw over the content.
        decorView.bringChildToFront(newMaskView);
        maskViews.put(activity, newMaskView);
    }

    /**
     * 移除单个页面的MaskView
     */
    public void removeMask(Activity activity) {
        // The shared flag is cleared even when this activity had no mask.
        Enabled = false;
        View maskView = maskViews.get(activity);
        if (maskView != null) {
            ViewGroup decorView = ((ViewGroup) activity.getWindow().getDecorView());
            decorView.removeView(maskView);
            maskViews.remove(activity);
        }
    }

    /**
     * 手动修改遮罩属性
     *
     * @param maskColor 遮罩色
     */
    public ActivityMaskManager setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    /**
     * 根据isAlertMode添加或移除遮罩
     */
    public void updateMask(Activity activity, boolean isAlertMode) {
        if (isAlertMode) {
            addMask(activity);
        } else {
            removeMask(activity);
        }
    }

    /**
     * 修改遮罩色，并应用到已有的MaskView
     *
     * @param color 遮罩色
     */
    public void applyMaskColor(int color) {
        maskColor = color;
        for (Activity activity : maskViews.keySet()) {
            // Existing views are recoloured in place; addMask gives later views the new maskColor.
            maskViews.get(activity).setBackgroundColor(maskColor);
        }
    }

    public static HashMap getMaskViewsOf(ActivityMaskManager manager) {
        // This returns the live map, so removals made through it change the manager's state.
        return manager.maskViews;
    }

    public static boolean isEnabled(ActivityMaskManager manager) {
        return manager.Enabled;
    }

    public HashMap<Activity, View> getMaskViews() {
        return maskViews;
    }
}
