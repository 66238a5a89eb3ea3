package com.meituan.passport.service;

import com.meituan.robust.ChangeQuickRedirect;

import rx.functions.Func2;

/** The account log-in of the handler, sent with the device's uuid and fingerprint. */
public final class LoginResultAction implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginRequestHandler handler;

    public LoginResultAction(LoginRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object call(Object uuid, Object fingerprint) {
        return handler.chinaMobileLoginWithAccount((String) uuid, (String) fingerprint);
    }
}
