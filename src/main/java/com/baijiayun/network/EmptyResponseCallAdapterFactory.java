/*
 * Retrofit call-adapter factory that wraps whichever adapter would otherwise handle an
 * Observable-returning method, and passes every other return type straight to that next adapter.
 * The wrapper keeps the delegate's response type and flatMaps each emitted item into a one-item
 * Observable, substituting a plain Object when the item is null.
 */
package com.baijiayun.network;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;

public class EmptyResponseCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(@NonNull Type type, @NonNull Annotation[] annotations, Retrofit retrofit) {
        // nextCallAdapter skips this factory, so the delegate is the adapter that the
        // later-registered factories would have chosen.
        CallAdapter<?, ?> delegate = retrofit.nextCallAdapter(this, type, annotations);
        //noinspection unchecked
        if (CallAdapter.Factory.getRawType(type) == Observable.class) {
            return new EmptyResponseObservableCallAdapter((CallAdapter<Observable<?>, ?>) delegate);
        } else {
            return delegate;
        }
    }

    public static class EmptyResponseObservableCallAdapter implements CallAdapter<Observable<?>, Object> {

        private final CallAdapter<Observable<?>, ?> delegate;

        public EmptyResponseObservableCallAdapter(CallAdapter<Observable<?>, ?> delegate) {
            this.delegate = delegate;
        }

        @NonNull
        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @NonNull
        @Override
        public Object adapt(Call<Observable<?>> call) {

            return ((Observable) delegate.adapt(call)).flatMap(o -> {
                if (o == null) {
                    return Observable.just(new Object());
                } else {
                    return Observable.just(o);
                }
            });
        }
    }
}
