/*
 * The presenter holds the comment and expression lists that the view renders. likeComment and
 * deleteComment carry the row position along with the comment id, matching updateLike and
 * updateDelete on the view. updateList and updateView cover wider refreshes.
 */
package com.baijiayun.videoplayer.ui.videoplayer;

import android.content.Context;

import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.playback.bean.models.LPCommentDataModel;
import com.baijiayun.videoplayer.ui.base.BasePBPresenter;
import com.baijiayun.videoplayer.ui.base.BaseView;

import java.util.List;

/**
 * The video comment list: its view and its presenter.
 */
public interface CommentContract {
    interface View extends BaseView<Presenter> {
        Context getViewContext();

        void showMessage(String msg);

        void updateDelete(int position);

        void updateLike(int position);

        void updateList();

        void updateView();
    }

    interface Presenter extends BasePBPresenter {
        List<LPCommentDataModel.LPCommentItemModel> getComments();

        List<LPExpressionModel> getExpressions();

        boolean hasMore();

        void refreshComments();

        void loadMoreComments();

        void sendComment(String comment);

        /**
         * isLike chooses between liking and unliking the same comment id.
         */
        void likeComment(String commentId, boolean isLike, int position);

        void deleteComment(String commentId, int position);
    }
}
