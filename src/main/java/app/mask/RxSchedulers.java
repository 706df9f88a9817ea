package app.mask;

import bx.a_2;

import cy.b_2;

import yw.b0_2;
import yw.g0_2;
import yw.h0_2;

public class RxSchedulers {
    public static <T> h0_2<T, T> schedulersTransformer() {
        return RxSchedulers::applySchedulers;
    }

    /**
     * Subscription and unsubscription use one scheduler; downstream observers get results on
     * another.
     */
    public static g0_2 applySchedulers(b0_2 origin) {
        return origin.subscribeOn(b_2.d())
                .unsubscribeOn(b_2.d())
                .observeOn(a_2.c());
    }
}
