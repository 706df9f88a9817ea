package com.baijiayun.liveuibase.base

import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * A live room screen: owns the room's RouterViewModel and hands the room to its windows.
 */
abstract class LiveRoomBaseActivity : BaseScreenActivity(), RouterListener {

    abstract fun getRouterListener(): RouterViewModel

    override fun getLiveRoom(): LiveRoom = getRouterListener().liveRoom
}
