/*
 * Two-argument Rx function that pairs a stored user token with two incoming strings and returns
 * the Observable from AccountApi.shareLogin for them. It holds the manager only to reach its
 * accountApi.
 */
package com.meituan.passport.sso;

import rx.Observable;
import rx.functions.Func2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SSOShareLoginFunc implements Func2 {

    public static ChangeQuickRedirect changeRedirect;
    private final SSOLoginManager manager;
    private final String userToken;

    public SSOShareLoginFunc(SSOLoginManager sSOLoginManager, String str) {
        this.manager = sSOLoginManager;
        this.userToken = str;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // A patch for this function or for the manager's share-login step replaces the call, and
        // its result is returned as is.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f2f1e1a5979abf524c2827ddf4f10a6c", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f2f1e1a5979abf524c2827ddf4f10a6c");
        }
        SSOLoginManager sSOLoginManager = this.manager;
        String token = this.userToken;
        String first = (String) obj;
        // Both arguments are cast to String and passed as shareLogin's second and third parameters
        // in the order received, so swapping them at the caller changes the request.
        String second = (String) obj2;
        Object[] objArr2 = {token, first, second};
        ChangeQuickRedirect changeQuickRedirect2 = SSOLoginManager.changeRedirect;
        if (PatchProxy.isSupport(objArr2, sSOLoginManager, changeQuickRedirect2, false, "eb42ef06bc1c08cf91c9ec60022558eb", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, sSOLoginManager, changeQuickRedirect2, false, "eb42ef06bc1c08cf91c9ec60022558eb");
        }
        return sSOLoginManager.accountApi.shareLogin(token, first, second);
    }
}
