/*
 * A ViewModel that acts as an AutoDispose `LifecycleScopeProvider`. A `BehaviorSubject` starts at
 * CREATED and emits CLEARED in `onCleared`. `CORRESPONDING_EVENTS` maps CREATED to CLEARED, so
 * streams bound through AutoDispose end when the model is cleared, and binding after that fails
 * with `LifecycleEndedException`. Separately, a `CompositeDisposable` collects the subscriptions
 * of the deprecated `DisposingObserver` and is disposed at the end of `onCleared`.
 */
package com.baijiayun.liveuibase.base

import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction
import com.uber.autodispose.lifecycle.LifecycleEndedException
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.autodispose.lifecycle.LifecycleScopes
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

abstract class BaseViewModel : ViewModel(), LifecycleScopeProvider<BaseViewModel.ViewModelEvent> {
    enum class ViewModelEvent {
        CREATED, CLEARED
    }

    // for AutoDispose
    private val lifecycleEvents = BehaviorSubject.createDefault(ViewModelEvent.CREATED)
    // for RxJava
    val compositeDisposable = CompositeDisposable()
    val showToastMessage = MutableLiveData<Int>()

    override fun lifecycle(): Observable<ViewModelEvent> {
        // `hide()` exposes the events read-only, so callers cannot push events into the subject.
        return lifecycleEvents.hide()
    }

    override fun peekLifecycle(): ViewModelEvent? {
        // Returns CREATED until `onCleared` runs and CLEARED afterwards.
        return lifecycleEvents.value
    }

    override fun correspondingEvents(): CorrespondingEventsFunction<ViewModelEvent> {
        return CORRESPONDING_EVENTS
    }

    override fun requestScope(): CompletableSource {
        // AutoDispose uses `peekLifecycle` and `correspondingEvents` to build a scope that
        // completes when CLEARED arrives.
        return LifecycleScopes.resolveScopeFromLifecycle(this)
    }

    public override fun onCleared() {
        // CLEARED is emitted first so AutoDispose-bound streams end, and then the manually
        // collected disposables are disposed.
        lifecycleEvents.onNext(ViewModelEvent.CLEARED)
        super.onCleared()
        compositeDisposable.dispose()
    }

    open fun subscribe() {}

    /**
     * 请使用 AutoDispose
     */
    @Deprecated("\u8bf7\u4f7f\u7528 AutoDispose")
    abstract inner class DisposingObserver<T> : Observer<T> {
        @CallSuper
        override fun onSubscribe(d: Disposable) {
            // Overriders must call super; otherwise the subscription is never added to
            // `compositeDisposable` and won't be disposed on clear.
            compositeDisposable.add(d)
        }

        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            // Errors are only printed, not rethrown.
            e.printStackTrace()
        }
    }

    companion object {

        private val CORRESPONDING_EVENTS =
            CorrespondingEventsFunction<ViewModelEvent> { lastEvent ->
                when (lastEvent) {
                    // Any binding made while CREATED ends at CLEARED. Binding once CLEARED is the
                    // last event falls to the branch that throws.
                    ViewModelEvent.CREATED -> ViewModelEvent.CLEARED
                    else -> throw LifecycleEndedException("Cannot bind to ViewModel lifecycle after onCleared.")
                }
            }
    }
}
