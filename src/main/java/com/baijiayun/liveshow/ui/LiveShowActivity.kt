/*
 * Builds the room screen on top of LiveRoomBaseActivity. onCreate creates the reward view model
 * from the router view model, subscribes it, and wires the reward button to showCustomCash. The
 * dialog's callback compares the entered amount with the stored balance.
 */
package com.baijiayun.liveshow.ui

import android.os.Bundle
import com.baijiayun.livebase.base.getViewModel
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.CustomCashDialog
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity

/**
 * The live show room (entered by LiveRoomBaseActivity): the reward state; the reward button opens the
 * custom amount dialog. An amount above the coin balance (0 until a payment goes through) asks
 * for a recharge.
 */
class LiveShowActivity : LiveRoomBaseActivity() {

    lateinit var rewardViewModel: RewardViewModel

    override val layoutId: Int
        get() = R.layout.bjy_show_activity_live_show

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any click, because showCustomCash reads the lateinit property and
        // throws if it has not been set.
        rewardViewModel = getViewModel { RewardViewModel(getRouterViewModel()) }
        rewardViewModel.subscribe()
        findViewById<android.view.View>(R.id.live_show_reward_btn).setOnClickListener { showCustomCash() }
    }

    fun showCustomCash(): CustomCashDialog {
        val dialog = CustomCashDialog(this) { dialog, amount ->
            if (amount > 0f) {
                dialog.dismiss()
                // The balance is the second item of the stored pair, and a missing value counts as
                // 0. With a balance of 10, an amount of 5 just closes the dialog, while 12 also
                // asks for a recharge. An amount equal to the balance never asks.
                val balance = rewardViewModel.coinBalance.value?.second ?: 0f
                if (amount > balance) {
                    rewardViewModel.notifyRecharge.value = Unit
                }
            }
        }
        dialog.show()
        // The shown dialog is returned so that the caller can keep hold of it.
        return dialog
    }
}
