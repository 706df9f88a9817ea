/*
 * A window with a title bar and a content area, where the subclass supplies the content and the
 * close behaviour. The constructor finds both containers, inflates the common title layout into
 * the title container, and lets the subclass build its content. Finally, initTitleContainer looks
 * up the icon, close and name views and links close clicks to onCloseWindow. setIcon and setTitle
 * do nothing while those views are missing.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;

public abstract class BaseTitleWindow extends BaseWindow {

    public ConstraintLayout clTitleContainer;
    public RelativeLayout clContentContainer;
    public ImageView ivTitleIcon;
    public ImageView ivTitleClose;
    public TextView tvTitleName;


    public BaseTitleWindow(Context context) {
        super(context);
        // The order matters: containers must exist before views are inflated into them, and the
        // title views are looked up only after onCreateTopView has inflated them.
        initView();
        onCreateTopView(this.context);
        onCreateContentView(this.context);
        initTitleContainer();
    }

    private void initView() {
        clTitleContainer = view.findViewById(R.id.uibase_window_title_container);
        clContentContainer = view.findViewById(R.id.uibase_window_content_container);
    }

    public void initTitleContainer() {
        ivTitleIcon = view.findViewById(R.id.base_window_title_icon);
        ivTitleClose = view.findViewById(R.id.base_window_title_close);
        tvTitleName = view.findViewById(R.id.base_window_title_name);
        // A close click calls the subclass's onCloseWindow and does nothing else here.
        ivTitleClose.setOnClickListener(view -> onCloseWindow());
    }

    public void onCreateTopView(Context context) {
        // Passing the container as root attaches the inflated title layout to it. Subclasses may
        // override this, but the ids looked up in initTitleContainer must stay.
        LayoutInflater.from(context).inflate(R.layout.uibase_window_common_title_layout, clTitleContainer);
    }

    public abstract void onCreateContentView(Context context);

    public abstract void onCloseWindow();

    @Override
    public View onCreateView(Context context) {
        setNeedShowShadow(true);
        View view = View.inflate(context, R.layout.uibase_window_common_layout, null);
        // The common window background is set here on the root view, for every instance.
        view.setBackground(ThemeDataUtil.getCommonWindowBg(context));
        return view;
    }

    public void setIcon(Drawable drawable) {
        if (ivTitleIcon != null) {
            ivTitleIcon.setImageDrawable(drawable);
        }
    }

    /**
     * 设置名字
     *
     * @param title
     */
    public void setTitle(String title) {
        if (tvTitleName != null) {
            tvTitleName.setText(title);
        }
    }

    /**
     * 设置router
     *
     * @param routerListener
     */
    public void setRouterListener(RouterListener routerListener) {
        // This assigns the routerListener field inherited from BaseWindow.
        this.routerListener = routerListener;
    }
}
