/*
 * Adapts a two-string RxJava function onto MobileBindTask.checkNewMobile2, binding the UserCenter
 * given at construction so that only the two string arguments arrive with each call.
 */
package com.meituan.passport.service;

import com.meituan.robust.ChangeQuickRedirect;

import com.meituan.passport.UserCenter;

import rx.functions.Func2;

public final class RiskCheckFuncForService implements Func2 {
    public static ChangeQuickRedirect redirect;

    private final MobileBindTask service;
    private final UserCenter userCenter;

    public RiskCheckFuncForService(final MobileBindTask service, final UserCenter userCenter) {
        this.service = service;
        this.userCenter = userCenter;
    }

    @Override
    public Object call(final Object first, final Object second) {
        // Both arguments are cast to String, so any other type fails with ClassCastException.
        return service.checkNewMobile2(userCenter, (String) first, (String) second);
    }

}
