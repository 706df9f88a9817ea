/*
 * One per live room screen through ViewModelProvider; LiveRoomBaseActivity sets the lateinit
 * liveRoom in onCreate, and reading it earlier throws. LiveRoomViewModel's handlers post room
 * events into the LiveData fields, AnswererPresenter sets answerEnd, and windows observe them.
 */
package com.baijiayun.liveuibase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPAnswerModel
import com.baijiayun.livecore.models.LPComponentDestroyModel
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPRoomRollCallResultModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.models.roomresponse.LPResActiveModel
import com.baijiayun.livecore.models.roomresponse.LPResVirtualGoodsModel

/**
 * The live room screen's shared state: the room, and what its windows react to.
 */
class RouterViewModel : ViewModel() {
    lateinit var liveRoom: LiveRoom

    var isLiveEE = false

    /**
     * Set to true by NewQuestionNotifier; nothing in this class resets it.
     */
    val hasNewQa = MutableLiveData<Boolean>()
    val hasNewQaPublished = MutableLiveData<Boolean>()
    val answerStart = MutableLiveData<LPAnswerModel>()
    /** The answer sheet's window is to close. */
    val answerEnd = MutableLiveData<Boolean>()
    val actionRollCallResult = MutableLiveData<LPRoomRollCallResultModel>()
    val actionMsgWallState = MutableLiveData<LPMessageModel>()
    /**
     * Only teacher media, seen by users who are neither teacher nor assistant, once class has
     * started.
     */
    val teacherMediaPublish = MutableLiveData<IMediaModel>()
    val componentDestroy = MutableLiveData<LPComponentDestroyModel>()
    /**
     * Reaches only students, as does actionVirtualGoods.
     */
    val actionActive = MutableLiveData<LPResActiveModel>()
    val actionVirtualGoods = MutableLiveData<LPResVirtualGoodsModel>()
}
