package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.liveuibase.base.BaseViewModel
import com.uber.autodispose.AutoDispose

/**
 * Routes the room's events into the RouterViewModel, through the SubscribeLambda filters.
 */
class LiveRoomViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    override fun subscribe() {
        val liveRoom = routerViewModel.liveRoom
        liveRoom.observableOfMediaPublish
            .filter(LiveRoomViewModelSubscribeLambda8(routerViewModel))
            .filter(LiveRoomViewModelSubscribeLambda9(routerViewModel))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { routerViewModel.teacherMediaPublish.postValue(it) }
        liveRoom.observableOfQuestionSend
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LiveRoomViewModelSubscribeLambda45(routerViewModel, this))
        liveRoom.observableOfComponentDestroy
            .filter(LiveRoomViewModelSubscribeLambda46(routerViewModel))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { routerViewModel.componentDestroy.postValue(it) }
        liveRoom.toolBoxVM.observableOfAnswerStart
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LiveRoomViewModelSubscribeLambda48(routerViewModel))
        liveRoom.observableOfRollCallResult
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LiveRoomViewModelSubscribeLambda50(routerViewModel))
        liveRoom.observableOfMessageWall
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LiveRoomViewModelSubscribeLambda54(routerViewModel))
        liveRoom.observableOfActive
            .filter(LiveRoomViewModelSubscribeLambda56(routerViewModel))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { routerViewModel.actionActive.postValue(it) }
        liveRoom.observableOfVirtualGoods
            .filter(LiveRoomViewModelSubscribeLambda58(routerViewModel))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { routerViewModel.actionVirtualGoods.postValue(it) }
    }
}
