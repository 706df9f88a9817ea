/*
 * Flags new Q&A for the current user from each sent question. Status 6 and 4 is 4, so a published
 * question flags both values for a non-admin. Status 9 and 4 is 0, so it counts only when it came
 * from this user, and otherwise nothing is posted.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPQuestionSendModel
import com.baijiayun.liveuibase.toolbox.questionanswer.QuestionStatus
import com.baijiayun.liveuibase.utils.isAdmin

internal class NewQuestionNotifier(val routerViewModel: RouterViewModel, val liveRoomViewModel: LiveRoomViewModel): (LPQuestionSendModel) -> Unit {

  override fun invoke(it: LPQuestionSendModel) {
    // Order matters: admins match first and get hasNewQa whatever the status, so hasNewQaPublished
    // is never set for them.
    when {
      routerViewModel.liveRoom.isAdmin() -> liveRoomViewModel.routerViewModel.hasNewQa.postValue(true)
      (it.status and QuestionStatus.QuestionPublished.status) != 0 -> {
        liveRoomViewModel.routerViewModel.hasNewQaPublished.postValue(true)
        liveRoomViewModel.routerViewModel.hasNewQa.postValue(true)
      }
      // Unpublished questions only count for the user who sent them
      it.from.number == routerViewModel.liveRoom.currentUser.number -> liveRoomViewModel.routerViewModel.hasNewQa.postValue(true)
    }
  }
}
