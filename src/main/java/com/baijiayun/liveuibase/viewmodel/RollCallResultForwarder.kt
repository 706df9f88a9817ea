/*
 * LiveRoomViewModel subscribes it to roll-call results; postValue may run off the main thread, and
 * if results come faster than the main thread runs, observers may see only the latest.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPRoomRollCallResultModel

internal class RollCallResultForwarder(val routerViewModel: RouterViewModel): (LPRoomRollCallResultModel) -> Unit {

  override fun invoke(it: LPRoomRollCallResultModel) {
    // Every roll-call result goes to actionRollCallResult as is, without filtering.
    routerViewModel.actionRollCallResult.postValue(it)

  }

}
