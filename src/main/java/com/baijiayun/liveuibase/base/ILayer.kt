package com.baijiayun.liveuibase.base

import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A layer is a container view that holds IWindow views. The window parameters are nullable
 * throughout.
 */
interface ILayer {
    /**
     * 获取layer的容器布局
     * @return
     */
    fun getViewGroup(): ViewGroup?

    /**
     * 添加window，使用默认LayoutParams
     * @param window
     */
    fun addWindow(window: IWindow?)

    /**
     * 添加window，使用FrameLayout.LayoutParams
     * @param window
     * @param frameLayoutParams
     */
    fun addWindow(window: IWindow?, frameLayoutParams: FrameLayout.LayoutParams)

    /**
     * 添加window，使用ViewGroup.LayoutParams
     * @param window
     * @param defaultLayoutParams
     */
    fun addWindow(window: IWindow?, defaultLayoutParams: ViewGroup.LayoutParams)
    fun removeWindow(window: IWindow?)
}
