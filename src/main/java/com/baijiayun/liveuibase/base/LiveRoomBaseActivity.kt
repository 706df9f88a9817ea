/*
 * getLiveRoom answers RouterListener from the view model's room. The back key asks
 * CallbackManager's exit listener when one is set. The intent must carry an LPSignEnterRoomModel
 * under EXTRA_ENTER_ROOM, or the cast in onCreate throws.
 */
package com.baijiayun.liveuibase.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.listeners.LPRoomListener
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * A live room screen: enters the room of the sign-in model in its intent, owns the room's
 * RouterViewModel and hands the room to its windows, quits the room when destroyed, and leaves
 * as the host's exit listener decides.
 */
abstract class LiveRoomBaseActivity : BaseScreenActivity(), RouterListener {

    private lateinit var routerViewModel: RouterViewModel

    /**
     * Throws until onCreate has set routerViewModel, since it is lateinit.
     */
    fun getRouterViewModel(): RouterViewModel = routerViewModel

    override fun getLiveRoom(): LiveRoom = getRouterViewModel().liveRoom

    override fun onCreate(savedInstanceState: Bundle?) {
        // The room must exist before the windows the layout makes look for it.
        routerViewModel = ViewModelProvider(this).get(RouterViewModel::class.java).apply {
            liveRoom = createLiveRoom(intent.getSerializableExtra(EXTRA_ENTER_ROOM) as LPSignEnterRoomModel)
        }
        super.onCreate(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With no exit listener registered, back behaves as usual.
        val exitListener = CallbackManager.getInstance().exitListener ?: return super.onBackPressed()
        exitListener.onRoomExit(this, object : LPRoomListener.LPRoomExitCallback {
            // finish() leads to onDestroy, which quits the room.
            override fun exit() = finish()

            // Cancel keeps the user in the room.
            override fun cancel() {}
        })
    }

    override fun onDestroy() {
        liveRoom.quitRoom()
        super.onDestroy()
    }

    companion object {
        /**
         * Intent key under which a caller puts the LPSignEnterRoomModel.
         */
        const val EXTRA_ENTER_ROOM = "enter_room_model"

        /**
         * The room the sign-in model enters, as its user with avatar and group.
         */
        @JvmStatic
        fun createLiveRoom(model: LPSignEnterRoomModel): LiveRoom = LiveRoom(
            model.roomId,
            LPUserModel(model.userNumber, model.userNumber, model.userName, model.userType).apply {
                avatar = model.userAvatar
                group = model.groupId
            })
    }
}
