/*
 * Passes each value given to this ValueConsumer, together with the service held since
 * construction, to the static LoginService.handleResponse.
 */
package com.meituan.passport.service;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.response.LoginResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginResponseConsumer implements ValueConsumer {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginService loginService;

    public LoginResponseConsumer(LoginService service) {
        this.loginService = service;
    }

    @Override
    public void accept(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efad19d1eb21b96510e31b1f2c939b25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "efad19d1eb21b96510e31b1f2c939b25");
        } else {
            // Runs only when no PatchProxy redirect handles the call. The value is cast to
            // LoginResponse, so a non-null value of another type throws ClassCastException.
            LoginService.handleResponse(this.loginService, (LoginResponse) obj);
        }
    }
}
