/*
 * Serves as a Func2 for RxUtils.execute: the two strings it receives are turned into a getPageData
 * observable. The call also carries the page param from the service's request and the page name
 * fixed at construction.
 */
package com.meituan.passport.service;

import rx.Observable;
import rx.functions.Func2;

import com.meituan.passport.utils.ApiClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds a LoginService and a page name. Given two more strings, it requests page data through the page
 * service of ApiClient.
 */
public final class PageDataFetcher implements Func2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed per instance; SmsCodeObservableFactory sets it from the string it maps.
     */
    private final String pageName;
    private final LoginService service;

    public PageDataFetcher(LoginService loginApi, String str) {
        this.service = loginApi;
        this.pageName = str;
    }

    @Override // Func2
    public final Object call(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b9654e13877a14e6d66592c24ab8106", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b9654e13877a14e6d66592c24ab8106");
        }
        LoginService loginApi = this.service;
        String name = this.pageName;
        // Both inputs are cast to String, so other types throw ClassCastException.
        String str = (String) obj;
        String str2 = (String) obj2;
        Object[] objArr2 = {name, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = LoginService.patchRedirect;
        // This second check uses LoginService's redirect with the service as its target, so a
        // patch on LoginService can replace the page-data call made here.
        if (PatchProxy.isSupport(objArr2, loginApi, changeQuickRedirect2, false, "09ed858d36afb2ac4bd1a2a13ae01c50", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, loginApi, changeQuickRedirect2, false, "09ed858d36afb2ac4bd1a2a13ae01c50");
        }
        // Arguments go in this order: the request's page param, the stored page name, then the two
        // received strings.
        return ApiClient.getApi().getPageData(loginApi.request.getPageParam(), name, str, str2);
    }
}
