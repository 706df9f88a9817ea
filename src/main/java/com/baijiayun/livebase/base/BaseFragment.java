/*
 * Base for plain fragments. onCreateView inflates getLayoutId without attaching it, points $ at
 * the view and calls init, and onDestroyView unsubscribes the presenter given to setBasePresenter.
 */
package com.baijiayun.livebase.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.videoplayer.ui.base.BasePBPresenter;

/**
 * Fragment base: inflates getLayoutId(), sets $ over it, then calls init.
 */
public abstract class BaseFragment extends Fragment {
    protected QueryPlus $;
    protected View view;
    protected Context contextReference;
    private BasePBPresenter basePresenter;

    protected abstract int getLayoutId();

    /**
     * Empty by default; it runs after view and $ are set.
     */
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts; null until attach.
        contextReference = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        $ = QueryPlus.with(view);
        init(savedInstanceState);
        return view;
    }

    public void showToast(String msg) {
        ToastCompat.showToast(contextReference, msg, Toast.LENGTH_SHORT);
    }

    /**
     * The view's presenter: whoever shows the view subscribes it; its pending work is cancelled
     * with the view.
     */
    protected void setBasePresenter(BasePBPresenter presenter) {
        // Replaces any earlier presenter without unsubscribing it.
        this.basePresenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is kept after this, so it is unsubscribed again each time a later view is
        // destroyed.
        if (basePresenter != null) {
            basePresenter.unSubscribe();
        }
    }
}
