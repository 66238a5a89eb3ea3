/*
 * Maps one string to an observable: the string becomes the page name of a PageDataFetcher, which
 * RxUtils.execute then runs as a Func2. Instances come only from create. The service passed in is
 * shared with each PageDataFetcher built.
 */
package com.meituan.passport.service;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCodeObservableFactory implements Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final LoginService service;

    private SmsCodeObservableFactory(LoginService loginApi) {
        this.service = loginApi;
    }

    /**
     * Returns a new factory for the service, or the Func1 a registered patch supplies.
     */
    public static Func1 create(LoginService loginApi) {
        Object[] objArr = {loginApi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d4cedbac652a9bf4bc11460e52ff3de0", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d4cedbac652a9bf4bc11460e52ff3de0");
        }
        return new SmsCodeObservableFactory(loginApi);
    }

    @Override // Func1
    public final Object call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "977d532471b7fcf1683620a1edbe7acb", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "977d532471b7fcf1683620a1edbe7acb");
        }
        LoginService loginApi = this.service;
        // The input must be a String; any other type throws ClassCastException.
        String str = (String) obj;
        Object[] objArr2 = {str};
        ChangeQuickRedirect changeQuickRedirect2 = LoginService.patchRedirect;
        // Checks the patch redirect of LoginService with loginApi as the target, so a patch registered
        // there also overrides this path.
        if (PatchProxy.isSupport(objArr2, loginApi, changeQuickRedirect2, false, "85b5675311fbdf4e48f2b8acddd0a1c6", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, loginApi, changeQuickRedirect2, false, "85b5675311fbdf4e48f2b8acddd0a1c6");
        }
        Object[] objArr3 = {loginApi, str};
        ChangeQuickRedirect changeQuickRedirect3 = PageDataFetcher.patchRedirect;
        // For an input such as "login", this builds PageDataFetcher(loginApi, "login"), so "login"
        // becomes the page name. The two strings that PageDataFetcher needs come from
        // RxUtils.execute, not from here.
        return RxUtils.execute(PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "416597a1ab8edee653629ff77571ffb7", 4611686018427387904L)
                ? (Func2) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "416597a1ab8edee653629ff77571ffb7")
                : new PageDataFetcher(loginApi, str));
    }
}
