package com.baijiayun.liveuibase.base

import android.view.View

/**
 * A view placed in an ILayer that can be positioned, resized, maximized and moved between layers.
 * controllable() reports whether its size and position are left to the layer above.
 */
interface IWindow {
    /**
     * window的显示层次
     * @return
     */
    fun getOrderInLayer(): Int

    /**
     * 根据当前坐标移动window的位置
     * @param x
     * @param y
     */
    fun moveTo(x: Int, y: Int)

    /**
     * 根据x,y坐标移动window的位置，orderInLayer表示要在哪一层显示
     * @param x
     * @param y
     * @param orderInLayer
     */
    fun moveTo(x: Int, y: Int, orderInLayer: Int)

    /**
     * 从当前层切换到另一层
     * @param layer
     */
    fun moveTo(layer: ILayer?)

    /**
     * 从当前层切换到另一层，并指定好坐标
     * @param layer
     * @param x
     * @param y
     */
    fun moveTo(layer: ILayer?, x: Int, y: Int)

    /**
     * 设置window的大小
     * @param width
     * @param height
     */
    fun scaleTo(width: Int, height: Int)

    /**
     * 是否控制大小以及位置，true则交给上层控制，否则反之
     * @return
     */
    fun controllable(): Boolean

    /**
     * 最大化
     */
    fun maximize()//窗口想要变成全屏

    /**
     * 获取window的实体view
     * @return
     */
    fun getView(): View?
}
