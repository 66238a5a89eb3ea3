/*
 * Func2 that runs the first mobile check for MobileTicketService. It holds the Mobile and, on each
 * call, forwards it with the two arguments, cast to String, to MobileTicketService.checkMobile.
 */
package com.meituan.passport.service;

import rx.functions.Func2;

import com.meituan.passport.pojo.Mobile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileCheckFunction implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Mobile mobile;

    public MobileCheckFunction(Mobile mobile) {
        this.mobile = mobile;
    }

    @Override
    public final Object call(Object token, Object captcha) {
        Object[] objArr = {token, captcha};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f3671c1b8677654297846d19dc21e2e", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f3671c1b8677654297846d19dc21e2e");
        }
        // The two arguments land in checkMobile's last two parameters, which it passes on as the
        // fifth and sixth values of checkUserName.
        return MobileTicketService.checkMobile(mobile, (String) token, (String) captcha);
    }
}
