/*
 * Wraps the emoji list for EmojiFragment's adapter. A null list becomes a new empty list, while a
 * given list is kept by reference, so later changes to it show up on the adapter's next query.
 */
package com.baijiayun.livebase.widgets.emoji;

import com.baijiayun.livebase.models.LPExpressionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the emoji list the fragment shows.
 */
public class EmojiPresenter {
    private final List<LPExpressionModel> expressions;

    public EmojiPresenter(EmojiFragment view, List<LPExpressionModel> expressions) {
        this.expressions = expressions == null ? new ArrayList<>() : expressions;
    }

    public int getCount() {
        return expressions.size();
    }

    public LPExpressionModel getItem(int position) {
        // A position outside the list makes List.get throw IndexOutOfBoundsException.
        return expressions.get(position);
    }
}
