/*
 * Serves as a ValueConsumer that passes each received value, as a LoginResponse, to LoginService's
 * static handleResponse along with the service given at construction.
 */
package com.meituan.passport.service;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.response.LoginResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultConsumer implements ValueConsumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginService service;

    public ResultConsumer(LoginService loginApi) {
        this.service = loginApi;
    }

    @Override // com.meituan.passport.converter.ValueConsumer
    public final void accept(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc4ad1870459406a78f719b021e0da9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc4ad1870459406a78f719b021e0da9f");
        } else {
            // The stored service is passed as the first argument, since handleResponse is static;
            // a value that is not a LoginResponse throws ClassCastException.
            LoginService.handleResponse(this.service, (LoginResponse) obj);
        }
    }
}
