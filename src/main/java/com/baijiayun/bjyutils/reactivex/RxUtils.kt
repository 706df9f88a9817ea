/*
 * Supplies RxJava helpers: transformers that subscribe upstream on the IO scheduler and deliver
 * results on the Android main thread, a null-tolerant dispose, a guarded error emit, and an
 * Observable of clicks on one view. The click Observable emits the clicked view's id and removes
 * its click listener when it is disposed.
 */
package com.baijiayun.bjyutils.reactivex

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import com.baijiayun.bjyutils.kt.checkMainThread
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.ObservableEmitter
import io.reactivex.android.MainThreadDisposable

class RxUtils {

    class ViewClickObservable(private val view: View) : Observable<Int>() {
        /**
         * onSubscribe runs before the listener is registered, so the observer holds its disposable
         * before any click can arrive. If checkMainThread returns false, no listener is set.
         */
        public override fun subscribeActual(observer: Observer<in Int>) {
            if (!checkMainThread(observer)) {
                return
            }
            val listener = Listener(view, observer)
            observer.onSubscribe(listener)
            // A View keeps only one click listener, so this replaces any listener set earlier.
            // Disposal leaves the view with no listener at all.
            view.setOnClickListener(listener)
        }

        class Listener(private val view: View, private val observer: Observer<in Int>) : MainThreadDisposable(), View.OnClickListener {
            override fun onClick(v: View) {
                if (!isDisposed) {
                    observer.onNext(v.id)
                }
            }

            public override fun onDispose() {
                view.setOnClickListener(null)
            }
        }
    }


    companion object {
        @JvmStatic
        fun <T> flowableIO2Main(): FlowableTransformer<T, T> {
            return FlowableTransformer { upstream ->
                upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }

        @JvmStatic
        fun <T> observableIO2Main(): ObservableTransformer<T, T> {
            return ObservableTransformer { upstream ->
                upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }

        @JvmStatic
        fun dispose(disposable: Disposable?) {
            disposable?.let { if (!disposable.isDisposed) disposable.dispose() }
        }

        @JvmStatic
        fun clicks(view: View): Observable<Int> {
            return ViewClickObservable(view)
        }

        @JvmStatic
        fun onError(emitter: ObservableEmitter<*>, e: Throwable?) {
            if (!emitter.isDisposed) {
                emitter.onError(e!!)
            }
        }
    }

}
