/*
 * Adapts LoginService.login to an RxJava Func2. The service, login type and scene are fixed at
 * construction, and each call passes its two runtime arguments as the last two String parameters.
 */
package com.meituan.passport.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func2;

public final class LoginCallFunc implements Func2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginService loginService;
    private final int loginType;
    private final int scene;

    public LoginCallFunc(LoginService service, int loginType, int scene) {
        this.loginService = service;
        this.loginType = loginType;
        this.scene = scene;
    }

    @Override
    public Object call(Object code, Object requestCode) {
        Object[] objArr = new Object[]{code, requestCode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, its dispatched result replaces the
        // login call. Otherwise both arguments are cast to String, so any other non-null type
        // throws ClassCastException.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28ab413e963c4480f4e21e8aef78036f", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28ab413e963c4480f4e21e8aef78036f");
        }
        return this.loginService.login(this.loginType, this.scene, (String) code, (String) requestCode);
    }
}
