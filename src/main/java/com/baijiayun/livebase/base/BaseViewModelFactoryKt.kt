/*
 * Reified helpers that fetch a ViewModel of type T scoped to a fragment, its host activity, or an
 * activity. A given creator is wrapped in BaseViewModelFactory, otherwise the default factory is
 * used. The provider calls the creator only when its store has no T yet, so later calls return the
 * existing instance.
 */
@file:JvmName("BaseViewModelFactoryKt")

package com.baijiayun.livebase.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified T : ViewModel> Fragment.getViewModel(noinline creator: (() -> T)? = null): T {
    return creator?.run {
        ViewModelProvider(
            this@getViewModel,
            BaseViewModelFactory(this)
        ).get(T::class.java)
    } ?: run {
        ViewModelProvider(this).get(T::class.java)
    }
}

inline fun <reified T : ViewModel> Fragment.getActivityViewModel(noinline creator: (() -> T)? = null): T {
    return creator?.run {
        ViewModelProvider(
            activity!!,
            BaseViewModelFactory(this)
        ).get(T::class.java)
    } ?: run {
        ViewModelProvider(activity!!).get(T::class.java)
    }
}

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(noinline creator: (() -> T)? = null): T {
    return creator?.run {
        ViewModelProvider(
            this@getViewModel,
            BaseViewModelFactory(this)
        ).get(T::class.java)
    } ?: run {
        ViewModelProvider(this).get(T::class.java)
    }
}
