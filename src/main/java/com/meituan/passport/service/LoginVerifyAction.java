package com.meituan.passport.service;

import com.meituan.passport.handler.resume.VerifyResumeHandler;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;

/** After a passed risk verification, the account log-in is sent again with its codes. */
public final class LoginVerifyAction implements VerifyResumeHandler.VerifyAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginRequestHandler handler;

    public LoginVerifyAction(LoginRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public Observable verify(String requestCode, String responseCode, String extra) {
        return handler.chinaMobileLoginWithAccount(requestCode, responseCode);
    }
}
