/*
 * Builds a Gson with default settings unless a redirect installed on changeQuickRedirect handles
 * the call instead.
 */
package com.meituan.android.legwork.net.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GsonFactory {

    public static Gson createGson() {
        // When PatchProxy reports that it supports this static call, the dispatched result is
        // returned and the default builder is never reached.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5f38f6fd3262f611fd28450e1b9aa99c", 4611686018427387904L)) {
            return (Gson) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5f38f6fd3262f611fd28450e1b9aa99c");
        }

        return new GsonBuilder().create();
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
