/*
 * Guards componentDestroy in LiveRoomViewModel; the user type is read from currentUser at each
 * event, not through isTeacherOrAssistant as TeacherMediaFilter does.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPComponentDestroyModel

internal class ComponentDestroyFilter(val routerViewModel: RouterViewModel): (LPComponentDestroyModel) -> Boolean {

  override fun invoke(it: LPComponentDestroyModel): Boolean {
    // Filter that passes destroy events only for a teacher or assistant; the model itself is never
    // read.
    return (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher || routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Assistant)
  }

}
