// Stand-in for the player SDK's video view (a renderer that can't run here): a playback container
// that forwards setup calls to the player and offers its status and playing time as streams. The
// aspect ratio, render type and audio cover are taken and dropped, nothing is drawn.
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.render.AspectRatio;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class BJYVideoView extends BJYPlaybackContainer {

    private final PublishSubject<PlayerStatus> statusSubject = PublishSubject.create();
    private final PublishSubject<Integer> playingTimeSubject = PublishSubject.create();

    public BJYVideoView(Context context) {
        this(context, null);
    }

    public BJYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initPlayer(IBJYVideoPlayer player) {
        initPlayer(player, true);
    }

    public void initPlayer(IBJYVideoPlayer player, boolean addDefaultComponent) {
        attachVideoPlayer(player);
        if (addDefaultComponent) {
            addDefaultComponent();
        }
        player.addOnPlayerStatusChangeListener(statusSubject::onNext);
        player.addOnPlayingTimeChangeListener((currentTime, duration) -> playingTimeSubject.onNext(currentTime));
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
    }

    public void setRenderType(int renderType) {
    }

    public void setAudioCover(String audioCover) {
    }

    public void setupOnlineVideoWithId(long videoId, String token) {
        getPlayer().setupOnlineVideoWithId(videoId, token);
    }

    public void setupOnlineVideoWithVideoItem(VideoItem videoItem) {
        getPlayer().setupOnlineVideoWithVideoItem(videoItem);
    }

    public void setupLocalVideoWithDownloadModel(DownloadModel downloadModel) {
        getPlayer().setupLocalVideoWithDownloadModel(downloadModel);
    }

    public Observable<PlayerStatus> getObservableVideoStatus() {
        return statusSubject;
    }

    public Observable<Integer> getObservablePlayingTime() {
        return playingTimeSubject;
    }

    /**
     * Clears what the last video set on the view; the stand-in keeps nothing of it.
     */
    public void reset() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPlayer() != null) {
            getPlayer().release();
        }
    }
}
