/*
 * Reads named query parameters from the data Uri of an Intent and returns them as a String, int or
 * long. Each public getter forwards to a private parser with a fixed fallback of null or 0. Each
 * parser returns that fallback when the Intent has no data Uri, when the parameter is absent or
 * empty, or when a numeric value does not parse. Every method first asks PatchProxy.isSupport
 * whether changeQuickRedirect routes the call elsewhere; if it does, PatchProxy.accessDispatch
 * runs instead, its result is returned, and the body below never executes.
 */
package com.sankuai.waimai.business.page.common.util;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

public final class IntentParamReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    // The passed default is ignored; null is always the fallback.
    public static String getStringParam(Intent intent, String param, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, param, null}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent, param, null}, null, changeQuickRedirect, true, "");
        }
        return parseStringParam(intent, param, null);
    }

    /**
     * The intent must be non-null, because getData is called on it without a check; param2 is the
     * value returned when nothing usable is found.
     */
    private static String parseStringParam(Intent intent, String param, String param2) {
        Object[] objArr = {intent, param, param2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        Uri data = intent.getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter(param);
            // An empty value such as "?name=" counts as missing, so the fallback is returned
            // rather than an empty string.
            if (!TextUtils.isEmpty(queryParameter)) {
                return queryParameter;
            }
        }
        return param2;
    }

    // The passed default is ignored; 0 is always the fallback.
    public static int getIntParam(Intent intent, String param, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, param, 0}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, param, 0}, null, changeQuickRedirect, true, "")).intValue();
        }
        return parseIntParam(intent, param, 0);
    }

    private static int parseIntParam(Intent intent, String param, int param2) {
        Object[] objArr = {intent, param, new Integer(param2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).intValue();
        }
        Uri data = intent.getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter(param);
            if (!TextUtils.isEmpty(queryParameter)) {
                // Parse failures are logged and swallowed. "?id=42" gives 42, while "?id=4x" or
                // "?id=3000000000" (beyond int range) throws, is logged through LogUtils2, and
                // falls through to return param2, which is 0 when called from getIntParam.
                try {
                    return Integer.parseInt(queryParameter);
                } catch (Exception e) {
                    LogUtils2.logException(e);
                }
            }
        }
        return param2;
    }

    // The passed default is ignored; 0 is always the fallback.
    public static long getLongParam(Intent intent, String param, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, param, 0L}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{intent, param, 0L}, null, changeQuickRedirect, true, "")).longValue();
        }
        return parseLongParam(intent, param, 0L);
    }

    private static long parseLongParam(@NonNull Intent intent, String param, long param2) {
        Object[] objArr = {intent, param, new Long(param2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).longValue();
        }
        Uri data = intent.getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter(param);
            if (!TextUtils.isEmpty(queryParameter)) {
                try {
                    // Same handling as the int parser but with long range, so "?id=3000000000"
                    // parses here to 3000000000, while "?id=abc" is logged and yields param2.
                    return Long.parseLong(queryParameter);
                } catch (Exception e) {
                    LogUtils2.logException(e);
                }
            }
        }
        return param2;
    }
}
