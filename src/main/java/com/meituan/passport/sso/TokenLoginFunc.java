package com.meituan.passport.sso;

import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;
import rx.functions.Func1;

/** Checks the token of another app's log-in by logging in with it. */
public final class TokenLoginFunc implements Func1<String, Observable> {
    public static ChangeQuickRedirect changeRedirect;
    private final SSOLoginManager manager;

    public TokenLoginFunc(SSOLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable call(String token) {
        return RxUtils.execute(new SSOShareLoginFunc(manager, token));
    }
}
