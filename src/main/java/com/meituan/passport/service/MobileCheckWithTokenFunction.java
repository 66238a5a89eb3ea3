/*
 * Func2 used by MobileTicketService.retryCheckMobile. It keeps the Mobile, token and captcha given
 * at retry time and, when called, forwards them with its two arguments to checkMobileWithToken.
 */
package com.meituan.passport.service;

import rx.functions.Func2;

import com.meituan.passport.pojo.Mobile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileCheckWithTokenFunction implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Mobile mobile;
    private final String token;
    private final String captcha;

    public MobileCheckWithTokenFunction(Mobile mobile, String token, String captcha) {
        this.mobile = mobile;
        this.token = token;
        this.captcha = captcha;
    }

    @Override
    public final Object call(Object pageToken, Object pageName) {
        Object[] objArr = {pageToken, pageName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "468a022d089e3c21f197d236d5af2e9d", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "468a022d089e3c21f197d236d5af2e9d");
        }
        // Order matters here. The stored token and captcha fill checkMobileWithToken's second and
        // third parameters, and the call's two arguments fill its fourth and fifth, so all five
        // values reach checkUserName after the number and country code.
        return MobileTicketService.checkMobileWithToken(mobile, token, captcha, (String) pageToken, (String) pageName);
    }
}
