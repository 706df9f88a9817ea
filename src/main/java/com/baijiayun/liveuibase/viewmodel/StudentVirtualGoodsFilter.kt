/*
 * Same rule as StudentActiveFilter, for actionVirtualGoods: LiveRoomViewModel posts the goods
 * model only while the current user's type is Student when the event arrives.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.roomresponse.LPResVirtualGoodsModel

internal class StudentVirtualGoodsFilter(val routerViewModel: RouterViewModel): (LPResVirtualGoodsModel) -> Boolean {

  override fun invoke(it: LPResVirtualGoodsModel): Boolean {
    // Filter that passes only for students; the virtual goods payload is never read.
    return routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
  }

}
