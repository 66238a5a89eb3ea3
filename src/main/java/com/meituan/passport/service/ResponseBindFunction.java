/*
 * Func2 that hands a stored AuthResponse to LoginPresenter.requestBind. The response is fixed at
 * construction, and each call adds its two arguments, cast to String, as the risk token and trace
 * id.
 */
package com.meituan.passport.service;

import rx.functions.Func2;

import com.meituan.passport.pojo.response.AuthResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseBindFunction implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginPresenter accountBinder;
    private final AuthResponse response;

    public ResponseBindFunction(LoginPresenter accountBinder, AuthResponse response) {
        this.accountBinder = accountBinder;
        this.response = response;
    }

    @Override
    public final Object call(Object riskToken, Object traceId) {
        Object[] objArr = {riskToken, traceId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered, its result is returned instead of the bind request.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "755b096e6f20d307d632c9c478aed053", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "755b096e6f20d307d632c9c478aed053");
        }
        // A non-String argument makes the cast throw ClassCastException before requestBind runs.
        return accountBinder.requestBind(response, (String) riskToken, (String) traceId);
    }
}
