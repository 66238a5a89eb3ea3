/*
 * Action that SSOLoginHelper subscribes to the SSO dialog's results; each SSOInfo it receives
 * starts another login attempt.
 */
package com.meituan.passport.service;

import com.meituan.passport.sso.SSOInfo;

import rx.functions.Action1;

public final class SsoLoginRetryAction implements Action1 {

    private final SSOLoginHelper helper;

    public SsoLoginRetryAction(final SSOLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void call(final Object o) {
        helper.startSsoLogin((SSOInfo) o);
    }
}
