/*
 * RxJava action that takes an emitted SSOInfo and starts a login for it through the SSOLoginHelper
 * it holds by a plain, strong reference.
 */
package com.meituan.passport.service;

import com.meituan.robust.ChangeQuickRedirect;

import com.meituan.passport.sso.SSOInfo;

import rx.functions.Action1;

public final class SsoLoginAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;

    private final SSOLoginHelper helper;

    public SsoLoginAction(final SSOLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void call(final Object o) {
        helper.startSsoLogin((SSOInfo) o);
    }
}
