package com.meituan.passport.service;

import com.meituan.robust.ChangeQuickRedirect;

import rx.functions.Func2;

/** Sends the account log-in again with the codes of its passed risk verification. */
public final class ResumeParamsFunc implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginRequestHandler handler;
    private final String requestCode;
    private final String responseCode;

    public ResumeParamsFunc(LoginRequestHandler handler, String requestCode, String responseCode) {
        this.handler = handler;
        this.requestCode = requestCode;
        this.responseCode = responseCode;
    }

    @Override
    public Object call(Object uuid, Object fingerprint) {
        return handler.chinaMobileLoginWithAccount(requestCode, responseCode);
    }
}
