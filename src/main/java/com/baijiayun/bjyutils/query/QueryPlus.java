/*
 * Wraps one root view for chained view work. id looks a view up under the root and makes it the
 * current target. The setters then act on that target and skip silently when it is missing or of
 * the wrong kind. Views that are found are kept in a SparseArray by id, so repeated id calls skip
 * findViewById.
 */
package com.baijiayun.bjyutils.query;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.bjyutils.reactivex.RxUtils;

import io.reactivex.Observable;

/**
 * View lookup and setters over one root view. id() picks the view the next calls act on; the
 * lookups are cached until clearRefCache().
 */
public class QueryPlus {
    private final View root;
    /**
     * Starts as the root, so setters called before any id call act on the root view itself.
     */
    private View current;
    private final SparseArray<View> refs = new SparseArray<>();

    private QueryPlus(View root) {
        this.root = root;
        this.current = root;
    }

    public static QueryPlus with(View root) {
        return new QueryPlus(root);
    }

    public QueryPlus id(int id) {
        View view = refs.get(id);
        // A miss is not cached, so an id not found now is searched again next time. Meanwhile
        // current becomes null and the following setters do nothing.
        if (view == null) {
            view = root.findViewById(id);
            if (view != null) {
                refs.put(id, view);
            }
        }
        current = view;
        return this;
    }

    public View view() {
        return current;
    }

    public View contentView() {
        return root;
    }

    public QueryPlus text(CharSequence text) {
        if (current instanceof TextView) {
            ((TextView) current).setText(text);
        }
        return this;
    }

    public QueryPlus clicked(View.OnClickListener listener) {
        if (current != null) {
            current.setOnClickListener(listener);
        }
        return this;
    }

    public QueryPlus visibility(int visibility) {
        if (current != null) {
            current.setVisibility(visibility);
        }
        return this;
    }

    public QueryPlus visible() {
        return visibility(View.VISIBLE);
    }

    public QueryPlus invisible() {
        return visibility(View.INVISIBLE);
    }

    public QueryPlus gone() {
        return visibility(View.GONE);
    }

    public QueryPlus setBitmap(Bitmap bitmap) {
        if (current instanceof ImageView) {
            ((ImageView) current).setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * Uses the view that is current when this is called; a later id call does not move the
     * returned stream to another view.
     */
    public Observable<Integer> clicks() {
        return RxUtils.clicks(current);
    }

    /**
     * Call this after the root's children are replaced; otherwise id can keep returning views from
     * the cache that are no longer under the root.
     */
    public void clearRefCache() {
        refs.clear();
    }
}
