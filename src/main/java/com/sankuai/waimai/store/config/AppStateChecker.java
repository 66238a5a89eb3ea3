/*
 * Answers whether the app is ready by asking AppInfoManager.isAppReady(), with isNotReady as its
 * exact negation. Both methods first let PatchProxy supply a result through accessDispatch when a
 * replacement is registered. Otherwise the check runs on every call, and nothing is cached.
 */
package com.sankuai.waimai.store.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.appinfo.AppInfoManager;

public final class AppStateChecker {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isNotReady() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return !PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9ee1adf80081a3bd7ce514bd7d2af3ec", 4611686018427387904L) ? !AppInfoManager.isAppReady() : ((Boolean)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9ee1adf80081a3bd7ce514bd7d2af3ec")).booleanValue();
    }

    public static boolean isReady() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return !PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ef03a0eac37805eb2ad03c1e9443f674", 4611686018427387904L) ? AppInfoManager.isAppReady() : ((Boolean)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ef03a0eac37805eb2ad03c1e9443f674")).booleanValue();
    }
}
