/*
 * Holds the reward screen's shared state: live-data channels that other code posts to and
 * observes, a mutable tab list and the router view model. subscribe registers nothing, so nothing
 * is wired up here.
 */
package com.baijiayun.liveshow.ui.toolbox.reward

import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import androidx.lifecycle.MutableLiveData

class RewardViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    val notifyPayMethod = MutableLiveData<PayMethod>()

    val tabs = ArrayList<String>()

    val notifyPhoneBind = MutableLiveData<Unit>()

    val notifyRecharge = MutableLiveData<Unit>()

    val coinBalance = MutableLiveData<Pair<Boolean, Float>>()

    val notifyDismiss = MutableLiveData<Boolean>()

    enum class PayMethod {
        WE_PAY,
        NONE
    }

    override fun subscribe() {

    }
}
