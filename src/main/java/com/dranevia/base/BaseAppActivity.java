/*
 * Base activity for native pages: it wraps each page's layout in a shared frame with a toolbar and
 * a status view, optionally injects ARouter fields, and then calls a fixed sequence of empty hooks
 * that subclasses override.
 */
package com.dranevia.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranevia.R;

/**
 * Base of the app's own pages: a toolbar with back and title over the page's layout. The pages hook
 * in through either set of methods (initIntent/initView/initData/initListener or
 * readIntentExtras/onViewCreated/initViews/setListeners): both are called, in that order of steps.
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    protected StatusView mStatusView;
    private View mToolBar;
    private TextView mTitleView;

    public abstract int getLayoutId();

    /** Whether ARouter fills the page's @Autowired fields before the hooks run. */
    public boolean needAutoInject() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame holds the toolbar, the status view and the base_content container; the page's
        // own layout is inflated into that container and attached at once.
        setContentView(R.layout.base_activity_app);
        mToolBar = findViewById(R.id.base_tool_bar);
        mTitleView = findViewById(R.id.base_tool_bar_title);
        mStatusView = findViewById(R.id.base_status_view);
        // Both toolbar back and system back go through onBackPressedSupport, so one override
        // changes both.
        findViewById(R.id.base_tool_bar_back).setOnClickListener(v -> onBackPressedSupport());
        ViewGroup content = findViewById(R.id.base_content);
        getLayoutInflater().inflate(getLayoutId(), content, true);
        // Moves the status view to the end of its parent's children, so it draws above the views
        // added earlier.
        mStatusView.bringToFront();
        if (needAutoInject()) {
            // Injection comes before the hooks, so @Autowired fields are already set when
            // initIntent or readIntentExtras runs.
            ARouter.getInstance().inject(this);
        }
        initIntent();
        readIntentExtras();
        initView(savedInstanceState);
        onViewCreated(savedInstanceState);
        initViews(savedInstanceState);
        initListener();
        setListeners();
        // Data loading runs last, after the views and listeners exist.
        initData(savedInstanceState);
    }

    public void initIntent() {
    }

    public void readIntentExtras() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void onViewCreated(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void setListeners() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** What back does on this page; by default it closes the page. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    public void setPageTitle(String title) {
        // Works only after onCreate, because that is where the title view is found.
        mTitleView.setText(title);
    }

    public TextView getTitleTextView() {
        return mTitleView;
    }

    public void setToolBarVisible(boolean visible) {
        mToolBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
