/*
 * Supplies an Observable transformer for use with compose. Subscription and unsubscription run on
 * the io scheduler, and results are delivered on the Android main thread.
 */
package app.mask;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return RxSchedulers::applySchedulers;
    }

    public static ObservableSource applySchedulers(Observable origin) {
        return origin.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
