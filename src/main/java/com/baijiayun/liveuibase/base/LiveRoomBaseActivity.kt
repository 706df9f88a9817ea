package com.baijiayun.liveuibase.base

import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.listeners.LPRoomListener
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * A live room screen: owns the room's RouterViewModel and hands the room to its windows, and
 * leaves as the host's exit listener decides.
 */
abstract class LiveRoomBaseActivity : BaseScreenActivity(), RouterListener {

    abstract fun getRouterListener(): RouterViewModel

    override fun getLiveRoom(): LiveRoom = getRouterListener().liveRoom

    /**
     * The router over the room the sign-in model enters. Made before super.onCreate, so the room
     * exists before the windows the layout makes look for it.
     */
    protected fun enterRoom(model: LPSignEnterRoomModel): RouterViewModel =
        ViewModelProvider(this).get(RouterViewModel::class.java).apply {
            liveRoom = LiveRoom(
                model.roomId,
                LPUserModel(model.userNumber, model.userNumber, model.userName, model.userType).apply {
                    avatar = model.userAvatar
                    group = model.groupId
                })
        }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val exitListener = CallbackManager.getInstance().exitListener ?: return super.onBackPressed()
        exitListener.onRoomExit(this, object : LPRoomListener.LPRoomExitCallback {
            override fun exit() = finish()

            override fun cancel() {}
        })
    }
}
