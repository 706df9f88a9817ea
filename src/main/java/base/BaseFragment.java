/*
 * Base fragment that wraps the subclass layout in a frame with three children: content, a loading
 * view and a no-data view, one visible at a time. onCreateView builds this frame and shows the
 * content, and onViewCreated then calls the subclass hooks in a fixed order. showLoadView and
 * showNoDataView switch the frame, and showContent switches back.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dranevia.R;

/**
 * A fragment whose content sits in a loading layout: loading, no data or the content. The content
 * view comes from getLayoutId(); then initView, bindListeners and loadData run in that order.
 */
public abstract class BaseFragment extends Fragment {
    public LoadingLayout loadingLayout;

    public abstract int getLayoutId();

    public abstract void initView(View contentView);

    public abstract void bindListeners();

    public abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadingLayout = new LoadingLayout(inflater.getContext());
        // Inflated with the frame as parent so the layout's own params apply, but not attached;
        // setContent adds it as the first child.
        View content = inflater.inflate(getLayoutId(), loadingLayout, false);
        loadingLayout.setContent(content, inflater.inflate(R.layout.base_loading_view, loadingLayout, false),
                inflater.inflate(R.layout.base_no_data_view, loadingLayout, false));
        return loadingLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses get the content view, not the frame, so findViewById in initView searches
        // only their own layout. loadData runs last, after the views and listeners exist.
        initView(loadingLayout.content);
        bindListeners();
        loadData();
    }

    /**
     * Only valid after onCreateView, since loadingLayout is null before it.
     */
    public void showLoadView() {
        loadingLayout.show(loadingLayout.loading);
    }

    public void showNoDataView() {
        loadingLayout.show(loadingLayout.noData);
    }

    /**
     * Shows one of its three children: loading, no data, content.
     */
    public static class LoadingLayout extends FrameLayout {
        public View content;
        public View loading;
        public View noData;

        public LoadingLayout(Context context) {
            super(context);
        }

        void setContent(View content, View loading, View noData) {
            this.content = content;
            this.loading = loading;
            this.noData = noData;
            addView(content);
            addView(loading);
            addView(noData);
            show(content);
        }

        public void showContent() {
            show(content);
        }

        void show(View view) {
            // Each child is set on every call, so exactly one is visible; a view that is none of
            // the three hides all of them.
            content.setVisibility(view == content ? VISIBLE : GONE);
            loading.setVisibility(view == loading ? VISIBLE : GONE);
            noData.setVisibility(view == noData ? VISIBLE : GONE);
        }
    }
}
