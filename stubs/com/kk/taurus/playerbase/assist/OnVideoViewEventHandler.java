// Stand-in for PlayerBase's video view event handler (com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
// the library isn't served): carries out the covers' pause, resume and retry requests.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {

    public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                assist.pause();
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                assist.resume();
                break;
            case InterEvent.CODE_REQUEST_RETRY:
                requestRetry(assist, bundle);
                break;
        }
    }

    public void requestRetry(BaseVideoView videoView, Bundle bundle) {
        // Retry always restarts from 0 here, whatever the bundle holds. PlayerBase's handler takes
        // the position from the bundle's int data.
        videoView.rePlay(0);
    }
}
