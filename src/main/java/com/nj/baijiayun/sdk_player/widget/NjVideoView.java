/*
 * A BJYVideoView that adds a full-size RelativeLayout on top for the marquee and holds three hide
 * flags for the controller's icons and title. The flags are only stored here; they are read back
 * through the is... getters. Both accessor methods return this same view, typed once as the video
 * view and once as the playback container.
 */
package com.nj.baijiayun.sdk_player.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

/**
 * The app's course player view: the SDK video view with a marquee layer on top and switches for
 * the controller's back icon, title and full-screen icon.
 */
public class NjVideoView extends BJYVideoView {

    public interface VideoSizeCallBack {
        void onVideoSizeChange(int videoWidth, int videoHeight);
    }

    private final RelativeLayout marqueeLayout;
    private VideoSizeCallBack videoSizeCallBack;
    private boolean backIconHidden;
    private boolean fullScreenIconHidden;
    private boolean backIconAndTitleHidden;

    public NjVideoView(Context context) {
        super(context);
        marqueeLayout = new RelativeLayout(context);
        // Added last and matching the parent, so it covers the whole view and is drawn above the
        // children added before it.
        addView(marqueeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BJYVideoView getBjyPlayerView() {
        return this;
    }

    public BJYPlaybackContainer getComponentContainer() {
        return this;
    }

    /**
     * The layer the marquee text is laid on (children take RelativeLayout.LayoutParams).
     */
    public RelativeLayout getMarqueeLayout() {
        return marqueeLayout;
    }

    public void setVideoSizeCallBack(VideoSizeCallBack videoSizeCallBack) {
        this.videoSizeCallBack = videoSizeCallBack;
    }

    /**
     * Setting a flag changes nothing on screen by itself here; it matters only where the flag is
     * read.
     */
    public void hideBackIcon(boolean hide) {
        backIconHidden = hide;
    }

    public void hideFullScreenIcon(boolean hide) {
        fullScreenIconHidden = hide;
    }

    public void hideBackIconAndTitle(boolean hide) {
        backIconAndTitleHidden = hide;
    }

    public boolean isBackIconHidden() {
        return backIconHidden;
    }

    public boolean isFullScreenIconHidden() {
        return fullScreenIconHidden;
    }

    public boolean isBackIconAndTitleHidden() {
        return backIconAndTitleHidden;
    }
}
