/*
 * A playerbase cover that inflates the controller layout and binds its views through
 * ControllerCover_ViewBinding when the receiver is bound. Group values show or hide the top bar
 * and mark the full-screen icon for landscape. Player events set the title and the play/pause
 * icon, and onViewClick turns taps into cover events or player requests. The play/pause icon's
 * selected state is the piece of state that the event handler and the click handler share.
 */
package com.dranevia.video.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dranevia.R;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import butterknife.Unbinder;

/**
 * The player's controls: back and title on top; play/pause, times and full screen below. Back and
 * full screen go to the page as events; play/pause as requests to the player.
 */
public class ControllerCover extends BaseCover {

    /**
     * Codes that onViewClick sends through notifyReceiverEvent for the back and full-screen icons;
     * receivers match on these values.
     */
    public static final int EVENT_CODE_REQUEST_BACK = -100;
    public static final int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104;

    public View mTopContainer;
    public View mBottomContainer;
    public ImageView mBackIcon;
    public TextView mTopTitle;
    public ImageView mStateIcon;
    public TextView mCurrTime;
    public TextView mTotalTime;
    public ImageView mSwitchScreen;
    public SeekBar mSeekBar;
    public SeekBar mBottomSeekBar;

    public Unbinder unbinder;

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    @Override
    public void onReceiverBind() {
        // Binding fills the public view fields, which stay null until then; the two handlers below
        // check for that. The top bar's first visibility comes from the group value, and later
        // changes arrive through onGroupValueUpdate.
        unbinder = new ControllerCover_ViewBinding(this, getView());
        mTopContainer.setVisibility(getGroupValue().getBoolean("controller_top_enable") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceiverUnBind() {
        unbinder.unbind();
    }

    @Override
    public void onGroupValueUpdate(String key, Object value) {
        // Updates that arrive before the views are bound are dropped; onReceiverBind reads the
        // top-bar value itself.
        if (mTopContainer == null) {
            return;
        }
        if ("controller_top_enable".equals(key)) {
            // Only Boolean.TRUE counts as on, so a null or non-Boolean value hides the top bar or
            // unselects the icon.
            mTopContainer.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        } else if ("isLandscape".equals(key)) {
            mSwitchScreen.setSelected(Boolean.TRUE.equals(value));
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (mStateIcon == null) {
            return;
        }
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // A missing data source clears the title.
                DataSource dataSource = (DataSource) bundle.getSerializable(BaseVideoView.KEY_DATA_SOURCE);
                mTopTitle.setText(dataSource == null ? null : dataSource.getTitle());
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                // The icon is selected while paused or stopped and unselected while playing;
                // onViewClick reads it to choose between resume and pause.
                mStateIcon.setSelected(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
                mStateIcon.setSelected(true);
                break;
        }
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.cover_player_controller_image_view_back_icon) {
            notifyReceiverEvent(EVENT_CODE_REQUEST_BACK, null);
        } else if (id == R.id.cover_player_controller_image_view_play_state) {
            // selected: paused
            if (mStateIcon.isSelected()) {
                requestResume(null);
            } else {
                requestPause(null);
            }
        } else if (id == R.id.cover_player_controller_image_view_switch_screen) {
            notifyReceiverEvent(EVENT_CODE_REQUEST_TOGGLE_SCREEN, null);
        }
    }
}
