@file:JvmName("BaseUtilsKt")

package com.baijiayun.liveuibase.utils

import com.baijiayun.livecore.context.LiveRoom

/**
 * A teacher or assistant of the room or of a group.
 */
fun LiveRoom.isAdmin(): Boolean = isTeacherOrAssistant || isGroupTeacherOrAssistant
