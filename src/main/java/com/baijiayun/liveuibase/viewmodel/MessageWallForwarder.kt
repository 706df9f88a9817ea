/*
 * Subscribed by LiveRoomViewModel to the room's message wall stream; postValue hands each model to
 * observers on the main thread, whatever thread it arrives on.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPMessageModel

internal class MessageWallForwarder(val routerViewModel: RouterViewModel): (LPMessageModel) -> Unit {

  override fun invoke(it: LPMessageModel) {
    // Every message model goes to actionMsgWallState as is, without filtering.
    routerViewModel.actionMsgWallState.postValue(it)
  }
}
