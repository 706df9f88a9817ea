/*
 * Keeps a single process-wide set of callback slots that host code fills in and other code reads
 * back. The one instance is created lazily and reached through getInstance. Each setter stores one
 * listener and replaces any earlier one. Each getter returns the current listener, or null if none
 * was set or it has been cleared, so callers must check for null before invoking it.
 */
package com.baijiayun.videoplayer.ui.listener;

import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.bean.DragControllerModel;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel;

import java.util.List;

public class CallbackManager {

    /**
     * The nested holder delays creating INSTANCE until getInstance first touches it, and JVM class
     * initialization guarantees the instance is built exactly once even when threads race.
     */
    public static class CallbackManagerHolder {
        private static final CallbackManager INSTANCE = new CallbackManager();

        private CallbackManagerHolder() {
        }
    }

    public static CallbackManager getInstance() {
        return CallbackManagerHolder.INSTANCE;
    }

    /**
     * These slots are plain fields with no volatile or locking. A listener set on one thread is
     * only guaranteed visible to a read on another thread if something else orders the two.
     */
    private OnVideoListCallback onVideoListCallback;
    private OnVideoListRefreshListener onVideoListRefreshListener;
    private VisitorListener visitorListener;
    private Consumer<DragControllerModel> dragConsumer;
    private ShareListener shareListener;
    private ExternalAlbumListener externalAlbumListener;
    private Consumer<SignModel> signModelConsumer;
    private OuterPlayerListener outerPlayerListener;

    /**
     * Nulls six of the eight slots, but leaves onVideoListCallback and onVideoListRefreshListener
     * untouched. Those two keep their last value across a clear until they are set again, for
     * example to null.
     */
    public void clearListener() {
        signModelConsumer = null;
        shareListener = null;
        visitorListener = null;
        dragConsumer = null;
        outerPlayerListener = null;
        externalAlbumListener = null;
    }

    public Consumer<DragControllerModel> getDragConsumer() {
        return dragConsumer;
    }

    public ExternalAlbumListener getExternalAlbumListener() {
        return externalAlbumListener;
    }

    public OnVideoListCallback getOnVideoListCallback() {
        return onVideoListCallback;
    }

    public OnVideoListRefreshListener getOnVideoListRefreshListener() {
        return onVideoListRefreshListener;
    }

    public OuterPlayerListener getOuterPlayerListener() {
        return outerPlayerListener;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    public Consumer<SignModel> getSignModelConsumer() {
        return signModelConsumer;
    }

    public VisitorListener getVisitorListener() {
        return visitorListener;
    }

    /**
     * The field is named dragConsumer, but the setter is setDragListener. Likewise,
     * signModelConsumer is set through setSignListener, so search by setter name when tracing who
     * installs them.
     */
    public void setDragListener(Consumer<DragControllerModel> dragConsumer) {
        this.dragConsumer = dragConsumer;
    }

    public void setExternalAlbumListener(ExternalAlbumListener externalAlbumListener) {
        this.externalAlbumListener = externalAlbumListener;
    }

    public void setOnVideoListCallback(OnVideoListCallback onVideoListCallback) {
        this.onVideoListCallback = onVideoListCallback;
    }

    public void setOnVideoListRefreshListener(OnVideoListRefreshListener onVideoListRefreshListener) {
        this.onVideoListRefreshListener = onVideoListRefreshListener;
    }

    public void setOuterPlayerListener(OuterPlayerListener outerPlayerListener) {
        this.outerPlayerListener = outerPlayerListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setSignListener(Consumer<SignModel> signModelConsumer) {
        this.signModelConsumer = signModelConsumer;
    }

    public void setVisitorListener(VisitorListener visitorListener) {
        this.visitorListener = visitorListener;
    }

    /**
     * Being private, the constructor leaves the holder as the only creator, so every getInstance
     * call shares the same slots.
     */
    private CallbackManager() {
    }

    public interface ShareListener {
        void onShareClicked(String shareContent);
    }

    public interface VisitorListener {
        void onNavigateClick(DialogFragment dialog, IBJYVideoPlayer videoPlayer);
        void onPositiveClick(DialogFragment dialog, IBJYVideoPlayer videoPlayer);
    }

    public interface OuterPlayerListener {
        void onPlayerStatusChanged(PlayerStatus playerStatus);
        void onPlayTimeChanged(int cur, int duration);
        void onPlayerError(LPError error);
    }

    public interface ExternalAlbumListener {
        void onExternalAlbumClick();
    }

    public interface OnVideoListRefreshListener {
        void onRefresh();
        void onLoadMore();
    }

    public interface OnVideoListCallback {
        void onDataChange(List<VideoInfoModel> data);
        void onLoadNoMoreData();
    }

}
