/*
 * View helpers for Kotlin callers: detaching a view from its parent ViewGroup, and laying window
 * content out behind the status bar.
 */
@file:JvmName("ViewUtilsKt")

package com.baijiayun.bjyutils.kt

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window

/** Takes the view out of its parent, if it has one. */
fun View.removeViewFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/** Content under a transparent status bar. */
fun immersiveStatusBar(window: Window) {
    // The layout flags let content extend under the status bar, and LAYOUT_STABLE keeps the insets
    // fixed while system bars show or hide.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.statusBarColor = Color.TRANSPARENT
}
