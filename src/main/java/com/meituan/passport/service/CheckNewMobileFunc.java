/*
 * Adapts a MobileBindTask and a UserCenter to an RxJava Func2, so the captcha and captcha id
 * passed at call time reach checkNewMobileConfirm. MobileBindTask builds it during execute.
 */
package com.meituan.passport.service;

import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func2;

public final class CheckNewMobileFunc implements Func2 {
    public static ChangeQuickRedirect redirect;
    private final UserCenter center;
    private final MobileBindTask task;

    public CheckNewMobileFunc(MobileBindTask task, UserCenter center) {
        this.task = task;
        this.center = center;
    }

    @Override
    public final Object call(Object captcha, Object captchaId) {
        if (PatchProxy.isSupport(new Object[]{captcha, captchaId}, this, redirect, false, "30bd295b8c4b1a52db5625797b78e9b4", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{captcha, captchaId}, this, redirect, false, "30bd295b8c4b1a52db5625797b78e9b4");
        }
        // Both arguments are cast to String, so non-string values throw ClassCastException; null
        // passes the cast.
        return this.task.checkNewMobileConfirm(this.center, (String) captcha, (String) captchaId);
    }
}
