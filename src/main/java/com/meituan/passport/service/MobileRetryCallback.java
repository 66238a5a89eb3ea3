/*
 * RetryCallback that MobileTicketService.performAction hands to ResumeRetryHandler2. It holds the
 * Mobile being checked, so a retry can rebuild the check request without access to the service.
 */
package com.meituan.passport.service;

import rx.Observable;

import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.handler.resume.ResumeRetryHandler2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MobileRetryCallback implements ResumeRetryHandler2.RetryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Mobile mobile;

    public MobileRetryCallback(Mobile mobile) {
        this.mobile = mobile;
    }

    @Override
    public final Observable retry(String nextToken, String tokenExpires) {
        Object[] objArr = {nextToken, tokenExpires};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49274043bedd20043b1a86b71b07e85b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49274043bedd20043b1a86b71b07e85b");
        }
        // The two strings received from the handler pass unchanged to retryCheckMobile, which
        // wraps them with the Mobile in a MobileCheckWithTokenFunction.
        return MobileTicketService.retryCheckMobile(mobile, nextToken, tokenExpires);
    }
}
