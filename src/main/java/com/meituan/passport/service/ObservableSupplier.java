/*
 * Hands TipsResumeHandler the Observable captured at construction, routed through
 * MobileBindTask.passThrough. Every provide call therefore returns that same instance unless a
 * patch replaces either method.
 */
package com.meituan.passport.service;

import com.meituan.passport.handler.resume.TipsResumeHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class ObservableSupplier implements TipsResumeHandler.Supplier {
    public static ChangeQuickRedirect redirect;
    private final Observable observable;

    public ObservableSupplier(Observable observable) {
        this.observable = observable;
    }

    @Override
    public final Observable provide() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "a767755122b5ea7bd75f66f91a206ad9", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "a767755122b5ea7bd75f66f91a206ad9");
        }
        // MobileBindTask builds this around its new-mobile Observable.
        return MobileBindTask.passThrough(this.observable);
    }
}
