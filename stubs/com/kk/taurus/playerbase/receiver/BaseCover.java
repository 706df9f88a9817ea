// Stand-in for PlayerBase's cover base class (com.kk.taurus.playerbase.receiver.BaseCover; the
// library isn't served): a view over the video that hears player events and group values, and sends
// its requests to the video view.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.assist.InterEvent;

public abstract class BaseCover {

    public interface OnReceiverEventListener {
        void onReceiverEvent(int eventCode, Bundle bundle);
    }

    private final Context context;
    private final View view;
    private ReceiverGroup group;
    private OnReceiverEventListener onReceiverEventListener;

    public BaseCover(Context context) {
        this.context = context;
        this.view = onCreateCoverView(context);
    }

    protected abstract View onCreateCoverView(Context context);

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    void bindGroup(ReceiverGroup group) {
        this.group = group;
    }

    public GroupValue getGroupValue() {
        return group.getGroupValue();
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        this.onReceiverEventListener = listener;
    }

    public void onReceiverBind() {
    }

    public void onReceiverUnBind() {
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    public void onGroupValueUpdate(String key, Object value) {
    }

    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (onReceiverEventListener != null) {
            onReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESUME, bundle);
    }

    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RETRY, bundle);
    }
}
