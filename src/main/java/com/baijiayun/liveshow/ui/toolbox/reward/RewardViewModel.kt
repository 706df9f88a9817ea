package com.baijiayun.liveshow.ui.toolbox.reward

import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import g2.j0_2

class RewardViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    val notifyPayMethod = j0_2<PayMethod>()

    /**
     * Tab titles; subscribe() adds nothing, so callers fill this list.
     */
    val tabs = ArrayList<String>()

    val notifyPhoneBind = j0_2<Unit>()

    val notifyRecharge = j0_2<Unit>()

    val coinBalance = j0_2<Pair<Boolean, Float>>()

    val notifyDismiss = j0_2<Boolean>()

    enum class PayMethod {
        WE_PAY,
        NONE
    }

    override fun subscribe() {

    }
}
