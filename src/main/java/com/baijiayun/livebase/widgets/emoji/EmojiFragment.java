/*
 * Shows the emojis as a GridView built in code. Its adapter asks the presenter for the count and
 * the items on every call and copies nothing. The presenter and the callback are plain fields set
 * through setters rather than arguments, so they must be set again on any new instance of the
 * fragment.
 */
package com.baijiayun.livebase.widgets.emoji;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.models.LPExpressionModel;

/**
 * Emoji panel: a grid of the presenter's emojis (shown by their box names); a tap hands the
 * emoji to the callback.
 */
public class EmojiFragment extends Fragment {
    private EmojiPresenter presenter;
    private CallBack callBack;

    public interface CallBack {
        void onEmojiSelected(LPExpressionModel model);
    }

    public static EmojiFragment newInstance() {
        return new EmojiFragment();
    }

    public void setPresenter(EmojiPresenter presenter) {
        this.presenter = presenter;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(inflater.getContext());
        // With seven columns, 30 emojis fill 5 rows: 4 full rows and 2 emojis on the last.
        grid.setNumColumns(7);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Without a presenter the grid is empty, so getItem and the click handler are
                // never reached.
                return presenter == null ? 0 : presenter.getCount();
            }

            @Override
            public LPExpressionModel getItem(int position) {
                return presenter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused; otherwise a new one is made.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setMinHeight(UtilsKt.getDp(40));
                // Each cell shows the boxName as text, not an image.
                tv.setText(getItem(position).boxName);
                return tv;
            }
        });
        // Taps are ignored while no callback is set.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (callBack != null) {
                callBack.onEmojiSelected(presenter.getItem(position));
            }
        });
        return grid;
    }
}
