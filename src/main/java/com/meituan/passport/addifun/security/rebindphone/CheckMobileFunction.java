/*
 * Wraps a stored SmsCodeRequest as a two-argument Func2, so an Rx pipeline can pass two strings to
 * CheckNewMobileFragment.checkMobileCode together with that request. The constructor is private,
 * so outside code gets instances only through create. Each method first asks PatchProxy; when
 * PatchProxy supports the call, its dispatched result is returned and the body below is skipped.
 */
package com.meituan.passport.addifun.security.rebindphone;

import com.meituan.passport.pojo.request.SmsCodeRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func2;

public final class CheckMobileFunction implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SmsCodeRequest paramsRequest;

    private CheckMobileFunction(SmsCodeRequest smsCodeRequest) {
        this.paramsRequest = smsCodeRequest;
    }

    public static Func2 create(SmsCodeRequest smsCodeRequest) {
        if (PatchProxy.isSupport(new Object[]{smsCodeRequest}, null, changeQuickRedirect, true, "73850cc3210f981aadd2ff667a1499ce", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(new Object[]{smsCodeRequest}, null, changeQuickRedirect, true, "73850cc3210f981aadd2ff667a1499ce");
        }
        return new CheckMobileFunction(smsCodeRequest);
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        if (PatchProxy.isSupport(new Object[]{obj, obj2}, this, changeQuickRedirect, false, "70f27aafc86ec2bdce30f4d98d87d33b", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{obj, obj2}, this, changeQuickRedirect, false, "70f27aafc86ec2bdce30f4d98d87d33b");
        }
        // Both arguments are cast to String, so a value of any other type throws
        // ClassCastException here, before checkMobileCode is reached.
        return CheckNewMobileFragment.checkMobileCode(this.paramsRequest, (String) obj, (String) obj2);
    }

}
