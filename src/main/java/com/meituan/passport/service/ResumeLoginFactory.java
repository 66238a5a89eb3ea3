/*
 * Supplies the retry observable for ResumeRetryHandler2 from the stored LoginRequestHandler and
 * the two codes. Three PatchProxy checks are made in order: one on this method, one on the handler
 * under its own class's redirect field, and one on creating ResumeParamsFunc. The first one
 * supported supplies the result. With none supported, a new ResumeParamsFunc is run through
 * RxUtils.execute.
 */
package com.meituan.passport.service;

import com.meituan.passport.handler.resume.ResumeRetryHandler2;
import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.functions.Func2;

public final class ResumeLoginFactory implements ResumeRetryHandler2.RetryCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginRequestHandler repository;

    public ResumeLoginFactory(LoginRequestHandler repository) {
        this.repository = repository;
    }

    @Override
    public Observable retry(String code, String requestCode) {
        Object[] objArr = new Object[]{code, requestCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Holds the dispatched result from either redirect path. The normal path returns directly
        // and never assigns it.
        Object result;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d421d5f3f73bffd74ad5ebf5d1d94204", 4611686018427387904L)) {
            result = PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d421d5f3f73bffd74ad5ebf5d1d94204");
        } else {
            // Patch points of the repository and of the retry function are checked in turn
            LoginRequestHandler target = this.repository;
            Object[] targetArgs = new Object[]{code, requestCode};
            ChangeQuickRedirect targetRedirect = LoginRequestHandler.changeQuickRedirect;
            // This check uses LoginRequestHandler's redirect field with the handler as receiver.
            // When it is supported, its dispatch replaces building the ResumeParamsFunc.
            if (!PatchProxy.isSupport(targetArgs, target, targetRedirect, false, "c6f4ea4524dafcace685552fb91b6ea2", 4611686018427387904L)) {
                // The handler goes first in a static-style check (null receiver, flag true), so a
                // redirect on ResumeParamsFunc can supply the Func2 itself.
                Object[] funcArgs = new Object[]{target, code, requestCode};
                ChangeQuickRedirect funcRedirect = ResumeParamsFunc.changeQuickRedirect;
                return RxUtils.execute(PatchProxy.isSupport(funcArgs, null, funcRedirect, true,
                        "fc4758d7da54ab8b35445d9dbc2972e8", 4611686018427387904L)
                        ? (Func2) PatchProxy.accessDispatch(funcArgs, null, funcRedirect, true,
                        "fc4758d7da54ab8b35445d9dbc2972e8") : new ResumeParamsFunc(target, code, requestCode));
            }
            result = PatchProxy.accessDispatch(targetArgs, target, targetRedirect, false, "c6f4ea4524dafcace685552fb91b6ea2");
        }
        // Both redirect results are cast here, so a dispatch that returns something other than an
        // Observable throws ClassCastException.
        return (Observable) result;
    }
}
