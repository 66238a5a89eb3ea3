/*
 * Binds a UserCenter to a two-string RxJava function that forwards the verify token and params to
 * RiskVerifyService.riskCheck2.
 */
package com.meituan.passport.service;

import com.meituan.passport.UserCenter;

import rx.functions.Func2;

public final class UserRiskCheckFunc implements Func2 {

    private final UserCenter userCenter;

    public UserRiskCheckFunc(final UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public Object call(final Object first, final Object second) {
        return RiskVerifyService.riskCheck2(userCenter, (String) first, (String) second);

    }
}
