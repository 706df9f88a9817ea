/*
 * Builds every dialog's view in code: a vertical root holds a 44dp title bar, with a centred title
 * and a hidden close cross, above a frame that takes the subclass layout from getLayoutId. After
 * building, it points $ at the root and calls init with the fragment arguments, so init can use $
 * and the title helpers. Cancel behaviour comes from the overridable isCanceled and
 * isCanceledOnTouchOutside, and onStart passes the window attributes through setWindowParams.
 */
package com.baijiayun.livebase.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.utils.ThemeDataUtil;

/**
 * Dialog base: the subclass layout sits under an optional title bar (title text and a close
 * cross); setWindowParams shapes the window on every start.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Points at the whole root, so it reaches both the title bar and the content; null until
     * onCreateView.
     */
    protected QueryPlus $;
    /**
     * Set in onAttach and used for toasts and the theme colour; null before attach.
     */
    protected Context contextReference;
    /**
     * The inflated subclass layout, held inside contentContainer.
     */
    protected View contentView;
    private View titleBar;
    private TextView titleView;
    private ImageView crossView;
    private FrameLayout contentContainer;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState, Bundle arguments);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        contextReference = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BJYBaseUIDialogFragmentStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on each view creation, so an override of isCanceled takes effect when the view is
        // built.
        setCancelable(isCanceled());
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout bar = new RelativeLayout(context);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleLp);
        crossView = new ImageView(context);
        crossView.setImageResource(R.drawable.base_ic_close);
        crossView.setVisibility(View.GONE);
        // dismissAllowingStateLoss does not throw when the state has already been saved.
        crossView.setOnClickListener(v -> dismissAllowingStateLoss());
        RelativeLayout.LayoutParams crossLp = new RelativeLayout.LayoutParams(UtilsKt.getDp(24), UtilsKt.getDp(24));
        crossLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        crossLp.addRule(RelativeLayout.CENTER_VERTICAL);
        crossLp.setMarginEnd(UtilsKt.getDp(12));
        bar.addView(crossView, crossLp);
        titleBar = bar;
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilsKt.getDp(44)));

        contentContainer = new FrameLayout(context);
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated against the container to get its layout params but not attached, then added by
        // hand.
        contentView = inflater.inflate(getLayoutId(), contentContainer, false);
        contentContainer.addView(contentView);
        // Runs after contentContainer joins the root because the colour is set on its parent, the
        // root, so the title bar gets the same colour.
        contentBackgroundColor(getContentBackgroundColor());

        $ = QueryPlus.with(root);
        // The arguments are null when none were set.
        init(savedInstanceState, getArguments());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then the window is
        // left alone.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            setWindowParams(params);
            // Setting the attributes back makes the window apply the edits.
            window.setAttributes(params);
        }
    }

    /**
     * Sizes the window; the default fills the width at the bottom.
     */
    protected void setWindowParams(WindowManager.LayoutParams windowParams) {
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.BOTTOM;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public boolean isCanceled() {
        return true;
    }

    public boolean hasWindowAnim() {
        return true;
    }

    protected int getContentBackgroundColor() {
        // The white fallback is used only before onAttach; onCreateView runs after it, so the call
        // there reads the theme colour.
        return contextReference == null ? Color.WHITE
                : ThemeDataUtil.getColorFromThemeConfigByAttrId(contextReference, R.attr.base_theme_window_bg_color);
    }

    protected void contentBackgroundColor(int color) {
        // Does nothing before onCreateView builds the views, and the same holds for the title and
        // cross helpers below.
        if (contentContainer != null) {
            ((View) contentContainer.getParent()).setBackgroundColor(color);
        }
    }

    protected void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    protected void title(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * The cross stays GONE unless a subclass calls this.
     */
    protected void showCross() {
        if (crossView != null) {
            crossView.setVisibility(View.VISIBLE);
        }
    }

    public void showToast(String msg) {
        // Uses the attached context, so call it only once the fragment is attached.
        ToastCompat.showToast(contextReference, msg, Toast.LENGTH_SHORT);
    }
}
