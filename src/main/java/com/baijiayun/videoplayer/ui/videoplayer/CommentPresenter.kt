/*
 * Keeps a video's comment list in memory and drives a comment view through paging, posting, liking
 * and deleting. Every operation calls PlayerDataLoader with the login token as a Bearer credential
 * and the video id, then updates the shared comments list and tells the view which refresh to
 * draw. subscribe starts with a first-page load and unSubscribe cancels any pending requests.
 * Positions passed to like and delete index into the same list that getComments hands to the view.
 */
package com.baijiayun.videoplayer.ui.videoplayer

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.playback.bean.models.LPCommentDataModel
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.videoplayer.ui.activity.PBRoomRouterListener

import io.reactivex.disposables.Disposable

class CommentPresenter(
        val view: CommentContract.View,
        val videoId: String,
        private val loginToken: String,
        private var avatar: String? = null
) : CommentContract.Presenter {

    /**
     * Created lazily, so the view's context is only read on the first request, not at
     * construction.
     */
    private val playerDataLoader by lazy {
        PlayerDataLoader.getInstance(view.getViewContext())
    }
    /**
     * One handle per kind of request: each new call disposes the previous one of the same kind, so
     * only the latest result of that kind reaches the list.
     */
    private var disposeOfGetComments: Disposable? = null
    private var disposeOfSendComment: Disposable? = null
    private var disposeOfLikeComment: Disposable? = null
    private var disposeOfDeleteComment: Disposable? = null
    /**
     * One-based page number of the last page requested.
     */
    private var page = 1
    private val PAGE_SIZE = 10
    /**
     * False until refreshComments sets it to true.
     */
    private var hasMore = false
    private val comments = ArrayList<LPCommentDataModel.LPCommentItemModel>()
    private var expressions: List<LPExpressionModel>? = null

    override fun destroy() {
    }

    override fun setRouter(router: PBRoomRouterListener?) {
    }


    /**
     * Removes the item only when the server reports success and the position is still inside the
     * list; emptying the list redraws the whole view instead of animating one removal.
     */
    override fun deleteComment(commentId: String?, position: Int) {
        RxUtils.dispose(disposeOfDeleteComment)
        disposeOfDeleteComment = playerDataLoader.deleteComment("Bearer $loginToken", videoId, commentId)
                .subscribe({
                    if (it && comments.size > position) {
                        comments.removeAt(position)
                        if (comments.size == 0) {
                            view.updateList()
                        } else {
                            view.updateDelete(position)
                        }
                    }
                }, {
                    view.showMessage(it.message)
                })
    }

    override fun getExpressions(): List<LPExpressionModel>? {
        return expressions
    }

    override fun hasMore(): Boolean {
        return hasMore
    }

    /**
     * Changes the cached item's flag only after the server confirms, so a failed call leaves the
     * displayed state unchanged.
     */
    override fun likeComment(commentId: String?, isLike: Boolean, position: Int) {
        RxUtils.dispose(disposeOfLikeComment)
        disposeOfLikeComment = playerDataLoader.likeComment("Bearer $loginToken", videoId, commentId, isLike)
                .subscribe({
                    if (it && comments.size > position) {
                        comments[position].isLike = isLike
                        view.updateLike(position)
                    }
                }, {
                    view.showMessage(it.message)
                })
    }


    override fun loadMoreComments() {
        // The page number advances before the request and goes back if the request fails.
        page++
        RxUtils.dispose(disposeOfGetComments)
        // For example, with total 25: page 2 covers 20, so hasMore stays as it was; page 3 covers
        // 30 and sets it false.
        disposeOfGetComments = playerDataLoader.getVideoCommentList("Bearer $loginToken", videoId, page, PAGE_SIZE)
                .subscribe({
                    // no further pages once the loaded pages cover the total count
                    if (it.total <= page * PAGE_SIZE) {
                        hasMore = false

                    }
                    // An empty page appends nothing and triggers no redraw.
                    if (!it.comments.isEmpty()) {
                        comments.addAll(it.comments)
                        view.updateList()
                    }
                }, {
                    page--
                    view.showMessage(it.message)
                })
    }

    override fun refreshComments() {
        // Page and hasMore are reset before the request, so they are already reset even if the
        // request fails.
        page = 1
        hasMore = true
        view.updateView()
        RxUtils.dispose(disposeOfGetComments)
        disposeOfGetComments = playerDataLoader.getVideoCommentList("Bearer $loginToken", videoId, page, PAGE_SIZE)
                .subscribe({
                    // The old list is cleared only on success; on failure the previous comments
                    // remain shown.
                    comments.clear()
                    comments.addAll(it.comments)
                    view.updateList()
                }, {
                    view.showMessage(it.message)
                })
    }

    override fun sendComment(comment: String) {
        RxUtils.dispose(disposeOfSendComment)
        // A confirmed post reloads from the first page rather than inserting the comment locally.
        disposeOfSendComment = playerDataLoader.postComment("Bearer $loginToken", videoId, comment, avatar)
                .subscribe({
                    if (it) {
                        refreshComments()
                    }
                }, {
                    view.showMessage(it.message)
                })
    }

    override fun subscribe() {
        refreshComments()
    }

    /**
     * Cancels pending requests; nothing is cleared from the cached list.
     */
    override fun unSubscribe() {
        RxUtils.dispose(disposeOfGetComments)
        RxUtils.dispose(disposeOfSendComment)
        RxUtils.dispose(disposeOfLikeComment)
        RxUtils.dispose(disposeOfDeleteComment)
    }

    /**
     * Returns the live list, not a copy, so changes made here are visible to the view.
     */
    override fun getComments(): ArrayList<LPCommentDataModel.LPCommentItemModel> {
        return comments
    }

}
