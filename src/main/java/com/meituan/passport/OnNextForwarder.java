/*
 * Action1 that passes each received item to a fixed Subscriber's onNext, relaying one stream's
 * values into another subscriber.
 */
package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;
import rx.functions.Action1;

public final class OnNextForwarder implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final Subscriber subscriber;

    public OnNextForwarder(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void call(Object s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d4b52fd14db68273277f0af38c252f75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d4b52fd14db68273277f0af38c252f75");
            return;
        }
        // Items must be Strings; a non-String value fails the cast with ClassCastException.
        subscriber.onNext((String) s);
    }
}
