/*
 * Reads typed values from an Intent that may arrive either as a router link or as a plain intent.
 * Each getter returns the default for a null intent, then asks isRouterUri whether routerKey is
 * present on a router intent's data URI. If it is, the value is read through Router with
 * routerKey; otherwise it is read through the platform IntentUtils with originKey. getLongFromUri
 * skips that choice and parses the URI query directly.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

public final class IntentUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A router intent whose URI lacks routerKey still falls back to the originKey lookup, so
     * callers pass both names and the router value wins only when it is present.
     */
    public static String getString(Intent intent, String routerKey, String originKey, String defaultValue) {
        Object[] args = {intent, routerKey, originKey, defaultValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        if (intent == null) {
            return defaultValue;
        }
        if (isRouterUri(intent, routerKey)) {
            return Router.getString(intent, routerKey, defaultValue);
        }
        return com.sankuai.waimai.platform.utils.IntentUtils.getString(intent, originKey, defaultValue);
    }

    public static boolean getBoolean(Intent intent, String routerKey, String originKey, boolean defaultValue) {
        Object[] args = {intent, routerKey, originKey, defaultValue ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        if (intent == null) {
            return defaultValue;
        }
        if (isRouterUri(intent, routerKey)) {
            return Router.getBoolean(intent, routerKey, defaultValue);
        }
        return com.sankuai.waimai.platform.utils.IntentUtils.getBoolean(intent, originKey, defaultValue);
    }

    public static int getInt(Intent intent, String routerKey, String originKey, int defaultValue) {
        Object[] args = {intent, routerKey, originKey, defaultValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        if (intent == null) {
            return defaultValue;
        }
        if (isRouterUri(intent, routerKey)) {
            return Router.getInt(intent, routerKey, defaultValue);
        }
        return com.sankuai.waimai.platform.utils.IntentUtils.getInt(intent, originKey, defaultValue);
    }

    /**
     * Follows the same routing as getString; only the Router and platform accessor types differ.
     */
    public static long getLong(Intent intent, String routerKey, String originKey, long defaultValue) {
        Object[] args = {intent, routerKey, originKey, new Long(defaultValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        if (intent == null) {
            return defaultValue;
        }
        if (isRouterUri(intent, routerKey)) {
            return Router.getLong(intent, routerKey, defaultValue);
        }
        return com.sankuai.waimai.platform.utils.IntentUtils.getLong(intent, originKey, defaultValue);
    }

    /**
     * Returns the default when the intent or its data URI is null, when the parameter is missing
     * or empty, or when parsing fails. For example, a value "12a" throws NumberFormatException,
     * which is logged before the default is returned. Unlike getLong, it never consults the router
     * check or originKey.
     */
    public static long getLongFromUri(Intent intent, String key, long defaultValue) {
        Object[] args = {intent, key, new Long(defaultValue)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        if (intent == null) {
            return defaultValue;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            String str = uri.getQueryParameter(key);
            if (!TextUtils.isEmpty(str)) {
                try {
                    return Long.parseLong(str);
                } catch (Exception e) {
                    LogUtils2.error(e);
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * True only when Router.isRouterIntent accepts the intent and its data URI carries a non-empty
     * value for property. A parameter present with an empty value counts as absent, so the getters
     * fall back to originKey.
     */
    private static boolean isRouterUri(Intent intent, String property) {
        Object[] args = {intent, property};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        if (!Router.isRouterIntent(intent)) {
            return false;
        }
        Uri uri = intent.getData();
        return uri != null && !TextUtils.isEmpty(uri.getQueryParameter(property));
    }
}
