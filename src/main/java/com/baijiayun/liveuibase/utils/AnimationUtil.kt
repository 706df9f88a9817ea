/*
 * Animates a View's scale and translation over 100 ms with ViewCompat. zoomIn and zoomOut are a
 * pair: zoomIn scales up and lifts translationZ to 1, and zoomOut returns the scale to 1 and Z to
 * 0. Below Lollipop, Z is left alone and the parent, which must be a ViewGroup, is laid out and
 * redrawn instead. The zoom methods ignore a null view, but the translation methods throw
 * NullPointerException on one.
 */
package com.baijiayun.liveuibase.utils

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import kotlin.jvm.JvmStatic

object AnimationUtil {
    private const val SCALE = 1.2f
    private const val DURATION = 100
    private const val MIN_SDK_VERSION = Build.VERSION_CODES.LOLLIPOP

    @JvmStatic
    fun zoomIn(view: View?, scale: Float) {
        if (view == null) {
            return
        }
        if (Build.VERSION.SDK_INT >= MIN_SDK_VERSION) {
            ViewCompat.animate(view).scaleX(scale).scaleY(scale).translationZ(1.0f).setDuration(DURATION.toLong()).start()
        } else {
            ViewCompat.animate(view).scaleX(scale).scaleY(scale).setDuration(DURATION.toLong()).start()
            val group = view.parent as ViewGroup
            group.requestLayout()
            group.invalidate()
        }
    }

    @JvmStatic
    fun zoomIn(view: View?) {
        if (view == null) {
            return
        }
        zoomIn(view, SCALE)
    }

    @JvmStatic
    fun zoomOut(view: View?) {
        if (view == null) {
            return
        }
        if (Build.VERSION.SDK_INT >= MIN_SDK_VERSION) {
            ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).translationZ(0.0f).setDuration(DURATION.toLong()).start()
        } else {
            ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).setDuration(DURATION.toLong()).start()
            val group = view.parent as ViewGroup
            group.requestLayout()
            group.invalidate()
        }
    }

    /**
     * y and z are absolute translation targets, not offsets added to the current translation.
     */
    fun translation(view: View?, y: Int, z: Int) {
        ViewCompat.animate(view!!).translationY(y.toFloat())
                .translationZ(z.toFloat())
                .setDuration(DURATION.toLong())
                .start()
    }

    fun translationY(view: View?, y: Int) {
        ViewCompat.animate(view!!).translationY(y.toFloat())
                .setDuration(DURATION.toLong())
                .start()
    }
}
