/*
 * Listens for the system screen-on and screen-off broadcasts and turns them into bus events.
 * Screen on posts ScreenStateEvent(true); screen off posts ScreenStateEvent(false) and also a
 * PlayPauseEvent(false) on the app bus. Only the lazily created shared instance is ever
 * registered, so getInstance must run before register or unregister, which otherwise return
 * without effect. The static registered flag stops unregister from running when nothing is
 * registered.
 */
package com.dranevia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.greenrobot.eventbus.EventBus;
import bus.AppEventBus;
import event.PlayPauseEvent;
import event.ScreenStateEvent;

/**
 * 本类用来实时监听屏幕的开关事件，进而发送对应的通知。
 */
public class ScreenStatusReceiver extends BroadcastReceiver {

    public static ScreenStatusReceiver instance = null;

    /**
     * register receiver 是否已经注册
     */
    public static boolean registered;

    private ScreenStatusReceiver() {
    }

    /**
     * Creates the shared receiver on first call; register and unregister always act on this
     * instance rather than on the object they are called through.
     */
    public static ScreenStatusReceiver getInstance() {
        if (instance == null) {
            instance = new ScreenStatusReceiver();
        }
        return instance;
    }

    //亮屏消息
    public String screenOnAction = "android.intent.action.SCREEN_ON";
    //锁屏消息
    public String screenOffAction = "android.intent.action.SCREEN_OFF";

    /**
     * Registers the shared instance for both screen actions and sets the flag; each call registers
     * it again.
     */
    public void register(Context context) {
        if (context == null || instance == null) {
            return;
        }
        //注册广播，监听屏幕开关状态
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        context.registerReceiver(instance, filter);
        registered = true;
    }

    public void unregister(Context context) {
        if (context == null || instance == null || !registered) {
            return;
        }
        // The platform throws IllegalArgumentException when asked to unregister a receiver it does
        // not hold; it is caught here, and the flag then stays true.
        try {
            context.unregisterReceiver(instance);
            registered = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (screenOnAction.equals(intent.getAction())) {
            // 亮屏，发送亮屏消息
            EventBus.getDefault().post(new ScreenStateEvent(true));
        } else if (screenOffAction.equals(intent.getAction())) {
            // 锁屏，发送黑屏/锁屏消息
            EventBus.getDefault().post(new ScreenStateEvent(false));
            // Screen off also asks playback to pause, sent on the app's own bus rather than the
            // default EventBus.
            AppEventBus.getDefault().post(new PlayPauseEvent(false));
        }
    }

}
