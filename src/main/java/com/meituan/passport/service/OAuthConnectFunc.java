/*
 * Carries OAuth connect parameters and a forceNew flag to OAuthLoginTask.connect, adding the
 * captcha and captcha id supplied when the Func2 is called. OAuthLoginTask builds it with forceNew
 * false.
 */
package com.meituan.passport.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func2;

public final class OAuthConnectFunc implements Func2 {
    public static ChangeQuickRedirect redirect;
    private final Map params;

    public OAuthConnectFunc(Map params, boolean forceNew) {
        this.params = params;
        this.forceNew = forceNew;
    }

    private final boolean forceNew;

    @Override
    public final Object call(Object captcha, Object captchaId) {
        if (PatchProxy.isSupport(new Object[]{captcha, captchaId}, this, redirect, false, "b84aa58a0af9f82c0492a87df05be6de", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{captcha, captchaId}, this, redirect, false, "b84aa58a0af9f82c0492a87df05be6de");
        }
        // Arguments are cast to String; non-string values throw ClassCastException.
        return OAuthLoginTask.connect(this.params, this.forceNew, (String) captcha, (String) captchaId);
    }
}
