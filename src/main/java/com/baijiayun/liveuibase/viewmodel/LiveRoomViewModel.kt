/*
 * subscribe wires eight room streams and needs routerViewModel.liveRoom set beforehand. Each
 * subscription is bound with AutoDispose to this view model as its scope. Component destroy
 * reaches only teachers and assistants, and active and virtual goods reach only students.
 * Questions, answer start, roll call and message wall go unfiltered to their handlers.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.liveuibase.base.BaseViewModel
import com.uber.autodispose.AutoDispose

/**
 * Routes the room's events into the RouterViewModel, through the filters and forwarders beside it.
 */
class LiveRoomViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    override fun subscribe() {
        val liveRoom = routerViewModel.liveRoom
        // Both filters must pass, the teacher check first, before the model reaches
        // teacherMediaPublish.
        liveRoom.observableOfMediaPublish
            .filter(TeacherMediaFilter(routerViewModel))
            .filter(ClassStartedFilter(routerViewModel))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { routerViewModel.teacherMediaPublish.postValue(it) }
        liveRoom.observableOfQuestionSend
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(NewQuestionNotifier(routerViewModel, this))
        liveRoom.observableOfComponentDestroy
            .filter(ComponentDestroyFilter(routerViewModel))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { routerViewModel.componentDestroy.postValue(it) }
        liveRoom.toolBoxVM.observableOfAnswerStart
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AnswerStartForwarder(routerViewModel))
        liveRoom.observableOfRollCallResult
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(RollCallResultForwarder(routerViewModel))
        liveRoom.observableOfMessageWall
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(MessageWallForwarder(routerViewModel))
        liveRoom.observableOfActive
            .filter(StudentActiveFilter(routerViewModel))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { routerViewModel.actionActive.postValue(it) }
        liveRoom.observableOfVirtualGoods
            .filter(StudentVirtualGoodsFilter(routerViewModel))
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { routerViewModel.actionVirtualGoods.postValue(it) }
    }
}
