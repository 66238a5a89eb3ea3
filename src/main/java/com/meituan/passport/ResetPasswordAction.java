package com.meituan.passport;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.encryption.Encryptor;
import com.meituan.passport.service.BaseRequestService;
import com.meituan.robust.ChangeQuickRedirect;

import rx.functions.Func2;

/** Sets the new password of a locked account, with the code its unlock page gave. */
public final class ResetPasswordAction implements Func2 {
    public static ChangeQuickRedirect patchRedirect;
    private final BaseRequestService service;
    private final AccountApi api;
    private final String username;
    private final String code;

    public ResetPasswordAction(BaseRequestService service, AccountApi api, String username, String code) {
        this.service = service;
        this.api = api;
        this.username = username;
        this.code = code;
    }

    @Override
    public Object call(Object uuid, Object fingerprint) {
        ResetPasswordFragment fragment = (ResetPasswordFragment) service.getFragment();
        String password = ResetPasswordFragment.getPasswordEditText(fragment).getParam();
        return api.unlockPassword(username, code, Encryptor.encrypt(password), (String) uuid, (String) fingerprint);
    }
}
