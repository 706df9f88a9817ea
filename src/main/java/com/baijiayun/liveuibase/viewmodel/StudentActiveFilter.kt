/*
 * Guards actionActive in LiveRoomViewModel; the current user's type is read at each event, so
 * teachers, assistants and any other non-student type drop it.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.roomresponse.LPResActiveModel

internal class StudentActiveFilter(val routerViewModel: RouterViewModel): (LPResActiveModel) -> Boolean {

  override fun invoke(it: LPResActiveModel): Boolean {
    // Filter that passes only for students; the active-model payload is never read.
    return routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
  }

}
