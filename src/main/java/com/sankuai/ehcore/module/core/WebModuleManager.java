/*
 * Keeps one WebModule per Activity in a static map keyed by ContainerUtils.getKey of the activity.
 * register builds a SkeletonPageController and stores it, get looks it up, and remove drops it.
 * Each entry holds its Activity and stays in the map until remove is called for that activity.
 */
package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.util.ContainerUtils;

import java.util.HashMap;
import java.util.Map;

public final class WebModuleManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Map<String, WebModule> modules = new HashMap<>();

    public static WebModule register(Activity activity, View rootView, WebView webView, int moduleCategory) {
        Object[] args = new Object[4];
        args[0] = activity;
        args[1] = rootView;
        args[2] = webView;
        args[3] = Integer.valueOf(moduleCategory);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "a660204d24c39d0e6331dc0ee2dad716", 4611686018427387904L)) {
            return (WebModule) PatchProxy.accessDispatch(args, null, redirect, true, "a660204d24c39d0e6331dc0ee2dad716");
        }
        // A new controller is always built. Registering again under the same key replaces the
        // earlier module in the map, and get no longer finds the earlier one.
        WebModule module = new SkeletonPageController(activity, rootView, webView, moduleCategory);
        modules.put(ContainerUtils.getKey((Object) activity), module);
        return module;
    }

    public static WebModule get(Activity activity) {
        Object[] args = new Object[1];
        args[0] = activity;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "dc27dafa6af73731510103d53245778e", 4611686018427387904L)) {
            return (WebModule) PatchProxy.accessDispatch(args, null, redirect, true, "dc27dafa6af73731510103d53245778e");
        }
        // Returns null when nothing is registered under this activity's key.
        return modules.get(ContainerUtils.getKey((Object) activity));
    }

    public static void remove(Activity activity) {
        Object[] args = new Object[1];
        args[0] = activity;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "906a0c0761dccb36b6c2da258ea6c39c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "906a0c0761dccb36b6c2da258ea6c39c");
        } else {
            modules.remove(ContainerUtils.getKey((Object) activity));
        }
    }
}
