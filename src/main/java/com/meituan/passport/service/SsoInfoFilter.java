/*
 * Stateless singleton RxJava predicate that passes only non-null SSOInfo values; any other
 * non-null type fails the cast.
 */
package com.meituan.passport.service;

import com.meituan.passport.sso.SSOInfo;

import rx.functions.Func1;

public final class SsoInfoFilter implements Func1 {

    private static final SsoInfoFilter INSTANCE = new SsoInfoFilter();

    @Override
    public Object call(final Object o) {
        SSOInfo info = (SSOInfo) o;
        return info != null;
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
