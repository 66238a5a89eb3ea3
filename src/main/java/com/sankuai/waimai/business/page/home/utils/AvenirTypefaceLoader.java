/*
 * Loads the medium-weight Avenir font from the app's assets on demand, returning null instead of
 * throwing when loading fails.
 */
package com.sankuai.waimai.business.page.home.utils;

import android.graphics.Typeface;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AvenirTypefaceLoader {

    public static ChangeQuickRedirect patchRedirect;

    public static Typeface loadAvenirTypeface() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports that the redirect handles this method, its dispatched result
        // replaces the body below.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0fae573f1f45cadc1e175d8ecfd6a67f", 4611686018427387904L)) {
            return (Typeface) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0fae573f1f45cadc1e175d8ecfd6a67f");
        }
        // Each call builds a new Typeface, and any exception, including an unset context, yields
        // null.
        try {
            return Typeface.createFromAsset(AppContextHolder.context.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
        } catch (Exception unused) {
            return null;
        }
    }
}
