// Stand-in for PlayerBase's video view (com.kk.taurus.playerbase.widget.BaseVideoView; the library
// isn't served). A plain player: it decodes and shows nothing, but keeps the play state, shows the
// receiver group's covers, sends player events to them and to the listener, and passes the covers'
// requests to the event handler. A data source without a URL is an error.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class BaseVideoView extends FrameLayout {

    public static final int STATE_END = -2;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    public static final String KEY_DATA_SOURCE = "data_source";

    private int state = STATE_IDLE;
    private DataSource dataSource;
    private ReceiverGroup receiverGroup;
    private OnVideoViewEventHandler eventHandler;
    private OnPlayerEventListener onPlayerEventListener;

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReceiverGroup(ReceiverGroup group) {
        if (receiverGroup != null) {
            for (BaseCover cover : receiverGroup.getReceivers()) {
                removeView(cover.getView());
                cover.setOnReceiverEventListener(null);
            }
        }
        receiverGroup = group;
        for (BaseCover cover : group.getReceivers()) {
            // Covers are laid straight onto this view in group order. PlayerBase places them in a
            // cover container by each cover's level.
            addView(cover.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            cover.setOnReceiverEventListener((eventCode, bundle) -> {
                if (eventHandler != null) {
                    eventHandler.onAssistHandle(this, eventCode, bundle);
                }
            });
        }
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    /**
     * The volume is ignored here. PlayerBase's video view passes it to its player.
     */
    public void setVolume(float left, float right) {
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        state = STATE_INITIALIZED;
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA_SOURCE, dataSource);
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public void start() {
        if (dataSource == null || TextUtils.isEmpty(dataSource.getData())) {
            state = STATE_ERROR;
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_ERROR, null);
            return;
        }
        state = STATE_STARTED;
        dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
    }

    public void pause() {
        if (state == STATE_STARTED) {
            state = STATE_PAUSED;
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            state = STATE_STARTED;
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
    }

    public void stop() {
        if (state != STATE_IDLE && state != STATE_END) {
            state = STATE_STOPPED;
            dispatch(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    /**
     * msc is ignored here, and start runs again from the current state. PlayerBase replays the
     * data source from msc milliseconds.
     */
    public void rePlay(int msc) {
        if (dataSource != null) {
            start();
        }
    }

    public void stopPlayback() {
        stop();
        state = STATE_END;
        if (receiverGroup != null) {
            for (BaseCover cover : receiverGroup.getReceivers()) {
                cover.onReceiverUnBind();
            }
        }
    }

    public int getState() {
        return state;
    }

    public boolean isInPlaybackState() {
        return state == STATE_STARTED || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETE;
    }

    private void dispatch(int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            for (BaseCover cover : receiverGroup.getReceivers()) {
                cover.onPlayerEvent(eventCode, bundle);
            }
        }
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }
}
