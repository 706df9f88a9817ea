// Stand-in for the player engine's video player (a decoder and renderer that can't run here): the
// listeners the kit adds, called by whoever drives the player (a run or a test). Plain: a clock on
// the main looper moves the playing time once a second while it plays; nothing is decoded. The
// video info comes from setupOnlineVideoWithVideoItem, or by id through the data loader, as do the
// quiz calls.
package com.baijiayun.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.bean.VideoQuizListModel;
import com.baijiayun.videoplayer.player.PlayerStatus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public class IBJYVideoPlayer {

    public interface OnPlayingTimeChangeListener {
        void onPlayingTimeChange(int currentTime, int duration);
    }

    public interface OnPlayerStatusChangeListener {
        void onStatusChange(PlayerStatus status);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(int previousTime, int seekTime);
    }

    public interface OnFirstFrameListener {
        void onFirstFrame();
    }

    public interface OnVideoQuizListListener {
        void onVideoQuizList(List<VideoQuizListModel.VideoQuizModel> models);
    }

    private final List<OnPlayingTimeChangeListener> playingTimeChangeListeners = new ArrayList<>();
    private final List<OnPlayerStatusChangeListener> statusChangeListeners = new ArrayList<>();
    private final List<OnSeekCompleteListener> seekCompleteListeners = new ArrayList<>();
    private final List<OnFirstFrameListener> firstFrameListeners = new ArrayList<>();
    // A late subscriber (the triple screen's view model, once prepared) gets the current video.
    private final BehaviorSubject<VideoItem> videoInfoSubject = BehaviorSubject.create();
    private final Handler clock = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (currentPosition < duration) {
                currentPosition++;
                notifyPlayingTime(currentPosition, duration);
            }
            if (currentPosition >= duration) {
                setStatus(PlayerStatus.STATE_PLAYBACK_COMPLETED);
            } else {
                clock.postDelayed(this, 1000);
            }
        }
    };
    private Context context;
    private PlayerStatus status = PlayerStatus.STATE_IDLE;
    private VideoItem videoItem;
    private int currentPosition;
    private int duration;
    private boolean firstFrameShown;
    private Disposable videoInfoLoading;

    public IBJYVideoPlayer() {
    }

    public IBJYVideoPlayer(Context context) {
        this.context = context;
    }

    public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) {
        playingTimeChangeListeners.add(listener);
    }

    public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
        statusChangeListeners.add(listener);
    }

    public void addOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListeners.add(listener);
    }

    public void addOnFirstFrameListener(OnFirstFrameListener listener) {
        firstFrameListeners.add(listener);
    }

    /**
     * The engine reports the playing time (seconds).
     */
    public void notifyPlayingTime(int currentTime, int duration) {
        for (OnPlayingTimeChangeListener listener : new ArrayList<>(playingTimeChangeListeners)) {
            listener.onPlayingTimeChange(currentTime, duration);
        }
    }

    public Observable<VideoItem> getLoadVideoInfoObservable() {
        return videoInfoSubject;
    }

    /**
     * Loads the video info by id and token, then goes on as setupOnlineVideoWithVideoItem; a server
     * error is the player's error.
     */
    public void setupOnlineVideoWithId(long videoId, String token) {
        reset();
        setStatus(PlayerStatus.STATE_INITIALIZED);
        videoInfoLoading = PlayerDataLoader.getInstance(context).getLoadVideoInfoObservable(videoId, token, "")
                .subscribe(this::setupOnlineVideoWithVideoItem, e -> setStatus(PlayerStatus.STATE_ERROR));
    }

    /**
     * The video info a server would answer: its duration (seconds) sets the clock's end.
     */
    public void setupOnlineVideoWithVideoItem(VideoItem item) {
        reset();
        videoItem = item;
        duration = (int) item.duration;
        currentPosition = 0;
        setStatus(PlayerStatus.STATE_INITIALIZED);
        videoInfoSubject.onNext(item);
        setStatus(PlayerStatus.STATE_PREPARED);
    }

    /**
     * A downloaded video: its model gives the id and length that the server would answer online.
     * The file opens after the call returns, as the engine's does.
     */
    public void setupLocalVideoWithDownloadModel(DownloadModel downloadModel) {
        if (downloadModel == null) {
            reset();
            setStatus(PlayerStatus.STATE_ERROR);
            return;
        }
        VideoItem item = new VideoItem();
        item.videoId = downloadModel.videoId;
        item.duration = downloadModel.videoDuration;
        clock.post(() -> setupOnlineVideoWithVideoItem(item));
    }

    public void play() {
        if (status == PlayerStatus.STATE_IDLE || status == PlayerStatus.STATE_ERROR || status == PlayerStatus.STATE_STARTED) {
            return;
        }
        if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
            currentPosition = 0;
        }
        setStatus(PlayerStatus.STATE_STARTED);
        if (!firstFrameShown) {
            firstFrameShown = true;
            for (OnFirstFrameListener listener : new ArrayList<>(firstFrameListeners)) {
                listener.onFirstFrame();
            }
        }
        clock.removeCallbacks(tick);
        clock.postDelayed(tick, 1000);
    }

    public void pause() {
        clock.removeCallbacks(tick);
        if (status == PlayerStatus.STATE_STARTED) {
            setStatus(PlayerStatus.STATE_PAUSED);
        }
    }

    public void stop() {
        clock.removeCallbacks(tick);
        if (status != PlayerStatus.STATE_IDLE) {
            setStatus(PlayerStatus.STATE_STOPPED);
        }
    }

    public void rePlay() {
        seek(0);
        play();
    }

    public void release() {
        clock.removeCallbacks(tick);
        reset();
        setStatus(PlayerStatus.STATE_IDLE);
    }

    /**
     * Moves the time at once; the engine reports the seek as done a moment later.
     */
    public void seek(int seconds) {
        int previous = currentPosition;
        int target = Math.max(0, duration > 0 ? Math.min(seconds, duration) : seconds);
        currentPosition = target;
        clock.post(() -> {
            for (OnSeekCompleteListener listener : new ArrayList<>(seekCompleteListeners)) {
                listener.onSeekComplete(previous, target);
            }
        });
    }

    public boolean isPlaying() {
        return status == PlayerStatus.STATE_STARTED;
    }

    public int getDuration() {
        return duration;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Where a resumed video starts (seconds); nothing is remembered here.
     */
    public int getVideoMemoryPoint() {
        return 0;
    }

    public boolean isEnablePreventScreenCapture() {
        return false;
    }

    public LPHorseLamp getHorseLamp() {
        return videoItem == null ? null : videoItem.horseLamp;
    }

    public void getVideoQuizList(String videoId, String userNumber, String token, OnVideoQuizListListener listener) {
        if (context == null) {
            return;
        }
        PlayerDataLoader.getInstance(context).getVideoQuizList(videoId, userNumber, token)
                .subscribe(model -> listener.onVideoQuizList(model.list == null ? new ArrayList<>() : model.list), Throwable::printStackTrace);
    }

    public void sendVideoQuizAnswer(VideoQuizAnswerModel model) {
        if (context == null) {
            return;
        }
        PlayerDataLoader.getInstance(context).saveVideoQuizAnswer(model).subscribe(s -> {
        }, Throwable::printStackTrace);
    }

    private void reset() {
        RxUtils.dispose(videoInfoLoading);
        clock.removeCallbacks(tick);
        videoItem = null;
        currentPosition = 0;
        duration = 0;
        firstFrameShown = false;
    }

    private void setStatus(PlayerStatus status) {
        this.status = status;
        for (OnPlayerStatusChangeListener listener : new ArrayList<>(statusChangeListeners)) {
            listener.onStatusChange(status);
        }
    }
}
