/*
 * Singleton Func1 that returns the Observable it receives, by way of RxUtils.identity.
 * RxUtils.execute passes it to flatMap so that the inner Observable produced by zip is flattened
 * into the emitted stream.
 */
package com.meituan.passport.utils;

import rx.Observable;
import rx.functions.Func1;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 将原 Observable 原样返回
 */
public final class ObservableWrapFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final static ObservableWrapFunc INSTANCE = new ObservableWrapFunc();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object passportObservable) {
        if (PatchProxy.isSupport(new Object[]{passportObservable}, this, changeQuickRedirect, false, "6619c5688b7fa6ce3e1bb51f682b4add", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{passportObservable}, this, changeQuickRedirect, false, "6619c5688b7fa6ce3e1bb51f682b4add");
        }
        // The cast means any non-Observable input throws ClassCastException before identity runs.
        return RxUtils.identity((Observable) passportObservable);
    }
}
