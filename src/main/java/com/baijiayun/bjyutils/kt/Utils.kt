/*
 * Small helpers: dp-to-px conversion by system density, a main-thread guard for RxJava observers,
 * and masking of phone numbers for display.
 */
@file:JvmName("UtilsKt")

package com.baijiayun.bjyutils.kt

import android.content.res.Resources
import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/** dp to px with the system density. */
fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Unlike the Int form, this keeps the fraction and adds no rounding. At density 2.75, 10f gives
 * 27.5f, while the Int form gives (10 × 2.75 + 0.5).toInt() = 28.
 */
fun getDp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

/**
 * True on the main thread; elsewhere the observer gets a disposed subscription and an error.
 */
fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}

/**
 * An 11-digit phone number with its middle four digits hidden ("138****5678"); anything else as is.
 */
fun getEncodePhoneNumber(text: String?): String {
    if (text == null) return ""
    // The end index of replaceRange is exclusive, so indices 3 to 6 are replaced, which is four
    // digits. A 10- or 12-character string, or one with a dash, comes back unchanged.
    return if (text.length == 11 && text.all { it.isDigit() }) text.replaceRange(3, 7, "****") else text
}
