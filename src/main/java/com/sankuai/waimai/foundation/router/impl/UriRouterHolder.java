/*
 * Keeps the app-wide router of type a and a UriHandler in static fields and hands the router out
 * through getUriRouter. Each call first lets a Robust patch take over through PatchProxy.
 * Otherwise it returns the field, passing a RuntimeException to d.b when the field is still null.
 */
package com.sankuai.waimai.foundation.router.impl;

import android.annotation.SuppressLint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.interfaces.UriHandler;
import com.sankuai.waimai.router.core.d;

public final class UriRouterHolder {
    public static ChangeQuickRedirect patchRedirect;

    @SuppressLint("StaticFieldLeak")
    public static com.sankuai.waimai.router.common.a uriRouter;
    public static UriHandler uriHandler;

    public static com.sankuai.waimai.router.common.a getUriRouter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Robust hotfix dispatch
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9f6ac9a1466bddd3d30931356bd87ce2", 4611686018427387904L)) {
            return (com.sankuai.waimai.router.common.a) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9f6ac9a1466bddd3d30931356bd87ce2");
        }
        // Nothing in this class assigns uriRouter, so it must be set before the first call. The
        // exception message says initialization has to come before pages are registered.
        if (uriRouter == null) {
            d.b(new RuntimeException("WMUriImplements注册页面前需要先初始化"));
        }
        return uriRouter;
    }
}
