package com.meituan.passport.utils;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.Mobile;
import com.meituan.robust.ChangeQuickRedirect;

import rx.functions.Func2;

/** Binds the new mobile, whose SMS code was checked, to the logged-in account. */
public final class BindMobileFunc implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserCenter userCenter;
    private final Mobile mobile;
    private final String requestCode;
    private final String responseCode;
    private final String ticket;

    public BindMobileFunc(UserCenter userCenter, Mobile mobile, String requestCode, String responseCode, String ticket) {
        this.userCenter = userCenter;
        this.mobile = mobile;
        this.requestCode = requestCode;
        this.responseCode = responseCode;
        this.ticket = ticket;
    }

    @Override
    public Object call(Object uuid, Object fingerprint) {
        return ApiClient.getApi().rebindMobile(userCenter.getUser().token, mobile.number, mobile.countryCode,
                requestCode, responseCode, ticket, (String) uuid, (String) fingerprint);
    }
}
