/*
 * An error cover that stays hidden from binding until the player reports an error. It then shows a
 * message with a retry button and sends EVENT_CODE_ERROR_SHOW to the other receivers. A start
 * event or a tap on retry hides it again, and retry asks the player to try again.
 */
package com.dranevia.video.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dranevia.R;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

import butterknife.Unbinder;

/**
 * Shown when the player fails: it has the page stop the player, and retry plays again.
 */
public class ErrorCover extends BaseCover {

    public static final int EVENT_CODE_ERROR_SHOW = -111;

    public TextView mInfo;
    public TextView mRetry;

    public Unbinder unbinder;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_error_cover, null);
    }

    @Override
    public void onReceiverBind() {
        unbinder = new ErrorCover_ViewBinding(this, getView());
        // Hidden from the start; only an error event shows it.
        getView().setVisibility(View.GONE);
    }

    @Override
    public void onReceiverUnBind() {
        unbinder.unbind();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Events that arrive before the views are bound are ignored.
        if (mInfo == null) {
            return;
        }
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_ERROR) {
            mInfo.setText(R.string.cover_error_info);
            getView().setVisibility(View.VISIBLE);
            notifyReceiverEvent(EVENT_CODE_ERROR_SHOW, null);
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_START) {
            getView().setVisibility(View.GONE);
        }
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_retry) {
            // Hidden before the retry request, so the cover is gone while the player starts again.
            getView().setVisibility(View.GONE);
            requestRetry(null);
        }
    }
}
