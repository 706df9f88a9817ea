/*
 * Splits an RxJava Observer's item and error signals into success and failure callbacks, each
 * followed by onFinish. Subclasses still implement onSubscribe and onComplete themselves.
 */
package net;

import io.reactivex.Observer;

/**
 * An API call's observer: each reply goes to onSuccess, an error to onFailure, then onFinish.
 */
public abstract class ApiObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(Exception e);

    public void onFinish() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
        // onFinish runs after every item, so a stream emitting several items calls it several
        // times.
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // Non-Exception throwables such as Errors are wrapped, so onFailure always receives an
        // Exception.
        onFailure(e instanceof Exception ? (Exception) e : new Exception(e));
        onFinish();
    }
}
