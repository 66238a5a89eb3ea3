/*
 * All fields are final, so one instance always sends the same type, scene and flag, and only the
 * two call arguments change from one invocation to the next.
 */
package com.meituan.passport.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func2;

/**
 * Works like LoginCallFunc but also fixes a remember flag, passed to LoginService.login
 * between scene and the two string arguments.
 */
public final class LoginFlaggedCallFunc implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int loginType;
    private final LoginService loginService;
    private final int scene;
    private final boolean remember;

    public LoginFlaggedCallFunc(LoginService service, int type, int scene, boolean remember) {
        this.loginService = service;
        this.loginType = type;
        this.scene = scene;
        this.remember = remember;
    }

    @Override
    public Object call(Object plat, Object resume) {
        Object[] objArr = new Object[]{plat, resume};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported PatchProxy redirect supplies the result in place of the five-argument login
        // call. Otherwise both arguments are cast to String, and any non-null value of another
        // type fails with ClassCastException.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1473bd512e01b3c42edb7d4a35b2cf4d", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1473bd512e01b3c42edb7d4a35b2cf4d");
        }
        return this.loginService.login(this.loginType, this.scene, this.remember, (String) plat, (String) resume);
    }
}
