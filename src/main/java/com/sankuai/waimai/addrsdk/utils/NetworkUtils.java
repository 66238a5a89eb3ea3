/*
 * Answers whether the device currently has a usable network. isNetworkAvailable asks
 * getActiveNetworkInfo for the active network from ConnectivityManager. A missing service or a
 * missing active network both count as unavailable. Either method can be replaced through
 * patchRedirect.
 */
package com.sankuai.waimai.addrsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isNetworkAvailable(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "84482c9d88a935d37f47b228bd1c59d3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "84482c9d88a935d37f47b228bd1c59d3")).booleanValue();
        }
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        // True only when an active network exists and NetworkInfo.isAvailable reports it usable;
        // whether it is connected is not checked.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b4a52507fba0ab68fe4765bed45aaaad", 4611686018427387904L)) {
            return (NetworkInfo) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b4a52507fba0ab68fe4765bed45aaaad");
        }
        // context must not be null, because getSystemService is called on it directly.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            // A missing service yields null, which isNetworkAvailable turns into false.
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }
}
