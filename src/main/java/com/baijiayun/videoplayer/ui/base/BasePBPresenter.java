/*
 * Implementations receive the screen's PBRoomRouterListener through setRouter, alongside the
 * subscribe, unSubscribe and destroy lifecycle calls.
 */
package com.baijiayun.videoplayer.ui.base;

import com.baijiayun.videoplayer.ui.activity.PBRoomRouterListener;

/**
 * Presenter of a playback view: subscribe starts its work, unSubscribe cancels what is pending.
 */
public interface BasePBPresenter {
    void setRouter(PBRoomRouterListener router);

    void subscribe();

    void unSubscribe();

    void destroy();
}
