/*
 * Func2 that turns a new password and its confirmation into the reset-password API Observable. The
 * constructor captures six request values that stay fixed across calls. Each call supplies the
 * last two values and passes all eight, in that order, to ApiClient.getApi().resetPasswordV2.
 */
package com.meituan.passport.utils;

import rx.Observable;
import rx.functions.Func2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 重置密码函数体
 */
public final class ResetPasswordFunc implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String areaCode;
    private final String mobile;
    private final String smsCode;
    private final String token;
    private final String uuid;
    private final String sign;

    public ResetPasswordFunc(String areaCode, String mobile, String smsCode, String token,
                             String uuid, String sign) {
        this.areaCode = areaCode;
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.token = token;
        this.uuid = uuid;
        this.sign = sign;
    }

    @Override
    public final Object call(Object first, Object second) {
        if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect, false, "b84cca980d8908a99f837ad662ff1e26", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect, false, "b84cca980d8908a99f837ad662ff1e26");
        }
        // Both arguments must be Strings, or these casts throw ClassCastException.
        String password = (String) first;
        String confirm = (String) second;
        // Order matches the resetPasswordV2 parameters, since the patched path below receives this
        // same array.
        Object[] params = {areaCode, mobile, smsCode, token, uuid, sign, password, confirm};
        // Checks a redirect registered on ApiClient rather than on this class, in static form
        // (null target, true), so a patch there can supply the Observable in place of
        // resetPasswordV2.
        if (PatchProxy.isSupport(params, null, ApiClient.changeQuickRedirect, true, "e07ad2ececabcb3afe7b09be7dbc9b2b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(params, null, ApiClient.changeQuickRedirect, true, "e07ad2ececabcb3afe7b09be7dbc9b2b");
        }
        return ApiClient.getApi().resetPasswordV2(areaCode, mobile, smsCode, token, uuid, sign, password, confirm);
    }
}
