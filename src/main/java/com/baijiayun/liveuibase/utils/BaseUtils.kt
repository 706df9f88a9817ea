/*
 * Kotlin room helpers; the JvmName lets Java call them as BaseUtilsKt.isAdmin(liveRoom) and
 * BaseUtilsKt.getResolutionList(...).
 */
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
 * The video definitions the room allows, lowest first.
 */
fun getResolutionList(liveRoom: LiveRoom): List<LPConstants.LPResolutionType> = liveRoom.resolutions

/**
 * Their labels, in the same order.
 */
fun getResolutionList(context: Context, liveRoom: LiveRoom): List<String> = liveRoom.resolutions.map {
    // The when has no else, so it compiles only while it covers every LPResolutionType; a new type
    // needs a label here.
    context.getString(
        when (it) {
            LPConstants.LPResolutionType.LOW -> R.string.bjy_base_resolution_low
            LPConstants.LPResolutionType.HIGH -> R.string.bjy_base_resolution_high
            LPConstants.LPResolutionType._720 -> R.string.bjy_base_resolution_720
            LPConstants.LPResolutionType._1080 -> R.string.bjy_base_resolution_1080
        }
    )
}
