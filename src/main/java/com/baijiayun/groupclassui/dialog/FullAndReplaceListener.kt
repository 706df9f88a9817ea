/*
 * Narrows IUserInteractionListener so an implementer need only handle user-data changes: every
 * other notification gets an empty default body and does nothing unless overridden.
 */
package com.baijiayun.groupclassui.dialog

import com.baijiayun.groupclassui.user.IUserInteractionListener

interface FullAndReplaceListener : IUserInteractionListener {

    override fun notifyStudyRoomSwitch() {
    }

    override fun notifySpeakApplyResult() {
    }

    override fun notifyForbidHandUp(forbid: Boolean) {
    }

    override fun notifyForbidStatus() {
    }

    /**
     * Left abstract, like notifyActiveUserDataChange, so each implementer must supply both.
     */
    override fun notifyUserDataChange()

    override fun notifyHandsUpUserDataSetChange() {
    }

    override fun notifyCurrentSeatFull() {
    }

    override fun showBlockedUserFreeAllUI() {
    }

    override fun notifyActiveUserDataChange()

    override fun notifyOnlineUserCountChange() {
    }

    override fun notifyOnlineUserDataSetChange() {
    }

}
