/*
 * LiveRoomViewModel subscribes it to the tool box's answer-start events; postValue lets it run on
 * any thread, and observers get the model on the main thread.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPAnswerModel

internal class AnswerStartForwarder(val routerViewModel: RouterViewModel): (LPAnswerModel) -> Unit {

  override fun invoke(it: LPAnswerModel) {
    // Every answer model goes to answerStart as is, without filtering.
    routerViewModel.answerStart.postValue(it)
  }
}
