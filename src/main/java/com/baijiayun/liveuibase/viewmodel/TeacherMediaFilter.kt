/*
 * First of two filters on media publish in LiveRoomViewModel; the viewer side is checked through
 * isTeacherOrAssistant, the publisher through its user's type.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMediaModel

internal class TeacherMediaFilter(val routerViewModel: RouterViewModel): (IMediaModel) -> Boolean {

  override fun invoke(it: IMediaModel): Boolean {
    // True only for teacher media when the current user is neither teacher nor assistant.
    return !routerViewModel.liveRoom.isTeacherOrAssistant && it.user.type == LPConstants.LPUserType.Teacher
  }

}
