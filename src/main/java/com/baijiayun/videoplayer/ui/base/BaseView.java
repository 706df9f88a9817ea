/*
 * A view that receives its presenter, of type P, through setPresenter.
 */
package com.baijiayun.videoplayer.ui.base;

public interface BaseView<P extends BasePBPresenter> {
    void setPresenter(P presenter);
}
