/*
 * Receiver-style dp-to-px conversions that all delegate to the top-level getDp overloads; the
 * properties compile to static DpKt.dp methods for Java callers.
 */
@file:JvmName("DpKt")

package com.baijiayun.bjyutils.kt

/*
 * The extension forms of getDp; the plain ones are in UtilsKt (an Int extension and a top-level
 * getDp(Int) would both compile to getDp(I)I in one class).
 */
fun Int.getDp(): Int = getDp(this)

fun Float.getDp(): Float = getDp(this)

val Int.dp: Int @JvmName("dp") get() = getDp(this)

val Float.dp: Float @JvmName("dp") get() = getDp(this)
