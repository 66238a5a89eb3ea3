/*
 * Action1 that takes a String, sends a verify-login request and feeds its result to the subscriber
 * held by the outer object of its ResumeCallback. It keeps the account API, username, Yoda confirm
 * data and token given at construction, and each call reuses those values with the new String.
 */
package com.meituan.passport.handler.resume;

import rx.functions.Action1;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.pojo.YodaConfirmData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyLoginAction implements Action1 {
    public static ChangeQuickRedirect redirectPatch;
    private final AccountApi api;
    private final ResumeCallback parent;
    private final String username;
    private final YodaConfirmData confirmData;
    private final String token;

    public VerifyLoginAction(ResumeCallback resumeCallback, AccountApi accountApi, String str, YodaConfirmData yodaConfirmData, String str2) {
        this.parent = resumeCallback;
        this.api = accountApi;
        this.username = str;
        this.confirmData = yodaConfirmData;
        this.token = str2;
    }

    @Override // Action1
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d513f51244afb2c5efc91e741b05944", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d513f51244afb2c5efc91e741b05944");
        } else {
            ResumeCallback callback = this.parent;
            AccountApi accountApi = this.api;
            String name = this.username;
            YodaConfirmData data = this.confirmData;
            String ticket = this.token;
            // The incoming value is cast to String and passed to verifyLogin as its last argument,
            // after the username, the confirm data's userTicket and the token.
            String str = (String) obj;
            Object[] callbackArgs = {accountApi, name, data, ticket, str};
            // A second patch check, on ResumeCallback's redirect, can take over after this
            // action's own check has passed.
            ChangeQuickRedirect callbackRedirect = ResumeCallback.changeQuickRedirect;
            if (PatchProxy.isSupport(callbackArgs, callback, callbackRedirect, false, "e8044d51e4fb399c41c91f43c37e7289", 4611686018427387904L)) {
                PatchProxy.accessDispatch(callbackArgs, callback, callbackRedirect, false, "e8044d51e4fb399c41c91f43c37e7289");
                return;
            }
            // With no API or no subscriber the call ends silently. When both are present,
            // confirmData must be non-null because its userTicket is read. Each call subscribes a
            // new verifyLogin Observable.
            if (accountApi != null && callback.this$0.subscriber != null) {
                accountApi.verifyLogin(name, data.userTicket, ticket, str).subscribe(callback.this$0.subscriber);
            }
        }
    }
}
