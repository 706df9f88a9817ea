@file:JvmName("BaseUtilsKt")

package com.baijiayun.liveuibase.utils

import android.content.Context
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R

/**
 * A teacher or assistant of the room or of a group.
 */
fun LiveRoom.isAdmin(): Boolean = isTeacherOrAssistant || isGroupTeacherOrAssistant

/**
 * The capture resolutions the room allows, lowest first.
 */
fun getResolutionList(liveRoom: LiveRoom): List<LPConstants.LPResolutionType> =
        LPConstants.LPResolutionType.values().filter { it.ordinal <= liveRoom.roomInfo.maxVideoDefinition.ordinal }

/**
 * The labels of getResolutionList(liveRoom), in the same order.
 */
fun getResolutionList(context: Context, liveRoom: LiveRoom): List<String> {
    val labels = context.resources.getStringArray(R.array.base_resolution_labels)
    return getResolutionList(liveRoom).map { labels[it.ordinal] }
}
