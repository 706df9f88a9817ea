/*
 * Second filter on media publish events in LiveRoomViewModel, after TeacherMediaFilter; the flag
 * is read at each event, not when the filter is made.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IMediaModel

internal class ClassStartedFilter(val routerViewModel: RouterViewModel): (IMediaModel) -> Boolean {

  override fun invoke(it: IMediaModel): Boolean {
    // Ignores the media model: all pass once class has started, none before.
    return this.routerViewModel.liveRoom.isClassStarted
  }

}
