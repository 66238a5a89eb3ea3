package com.sankuai.waimai.foundation.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;
import com.sankuai.waimai.router.common.a;
import com.sankuai.waimai.router.components.i;
import com.sankuai.waimai.router.core.j;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's page router: opens a link (the app's scheme, the router's page URIs, or any URI an
 * activity of the app takes) through the root router in UriRouterHolder, with extras, query
 * parameters and a request code; reads router parameters back from an intent (extra first, then
 * the link's query); and hands out router services.
 */
public final class Router {

    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    public static Session create() {
        return new Session();
    }

    public static Session newSession() {
        return new Session();
    }

    public Session newRequest() {
        return new Session();
    }

    public Session withParams(Map<String, String> params) {
        return new Session().putParams(params);
    }

    public Session getNavigator() {
        return new Session();
    }

    // ---- opening links

    public static void open(Context context, String uri) {
        new Session().start(context, uri);
    }

    public static void open(Context context, String uri, Bundle extras) {
        new Session().setExtras(extras).start(context, uri);
    }

    public static void open(Context context, String uri, Map<String, String> params) {
        new Session().putParams(params).start(context, uri);
    }

    /** Opens the link; the last argument names where it was opened from and does not change it. */
    public static void open(Context context, String uri, String source) {
        open(context, uri);
    }

    public static void openUrl(Activity activity, String uri, String source) {
        open(activity, uri);
    }

    public static void start(Activity activity, String uri) {
        open(activity, uri);
    }

    public static void openScheme(Activity activity, String uri) {
        open(activity, uri);
    }

    public static void openInternal(Activity activity, String uri) {
        if (isInternal(uri)) {
            open(activity, uri);
        }
    }

    public static void navigate(Context context, String uri, Bundle extras) {
        open(context, uri, extras);
    }

    public static void openWithBundle(Activity activity, String uri, Bundle extras) {
        open(activity, uri, extras);
    }

    public static void openWithExtras(Context context, String uri, Bundle extras) {
        open(context, uri, extras);
    }

    public static void openWithParams(Activity activity, String uri, Map<String, String> params) {
        open(activity, uri, params);
    }

    public static void openForResult(Activity activity, String uri, Bundle extras, int requestCode) {
        new Session().setExtras(extras).setRequestCode(requestCode).start(activity, uri);
    }

    public static void startForResult(Activity activity, String uri, Bundle extras, int requestCode) {
        openForResult(activity, uri, extras, requestCode);
    }

    /** Whether the link is one of the app's own (its scheme and host, or the router's pages). */
    public static boolean isInternal(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Uri parsed = Uri.parse(uri);
        return uri.startsWith(WaimaiUriConstants.routerBaseUri)
                || (UriRouterHolder.uriHandler != null && UriRouterHolder.uriHandler.canHandle(parsed));
    }

    /** Whether the router can open the link: the app's own, or a URI with a scheme. */
    public static boolean canHandle(String uri) {
        return isInternal(uri) || (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(Uri.parse(uri).getScheme()));
    }

    public static boolean isRouteUri(Uri uri) {
        return uri != null && isInternal(uri.toString());
    }

    /** Whether the intent was started by a link (it carries one as its data). */
    public static boolean isRouterIntent(Intent intent) {
        return intent != null && isRouteUri(intent.getData());
    }

    public static boolean isUriRequest(Intent intent) {
        return isRouterIntent(intent);
    }

    // ---- parameters: the intent's extra, else the query parameter of its link

    public static String getString(Intent intent, String key, String defaultValue) {
        return getStringParam(intent, key, defaultValue);
    }

    public static String getStringParam(Intent intent, String key, String defaultValue) {
        String extra = BundleUtils.getStringExtra(intent, key);
        if (extra != null) {
            return extra;
        }
        String query = query(intent, key);
        return query != null ? query : defaultValue;
    }

    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        return getBooleanParam(intent, key, key, defaultValue);
    }

    public static boolean getBooleanParam(Intent intent, String extraKey, String queryKey, boolean defaultValue) {
        if (intent != null && intent.hasExtra(extraKey)) {
            return BundleUtils.getBooleanExtra(intent, extraKey, defaultValue);
        }
        String query = query(intent, queryKey);
        return query == null ? defaultValue : ("true".equalsIgnoreCase(query) || "1".equals(query));
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        return (int) getLongParam(intent, key, defaultValue);
    }

    public static long getLong(Intent intent, String key, long defaultValue) {
        return getLongParam(intent, key, defaultValue);
    }

    public static long getLongParam(Intent intent, String key, long defaultValue) {
        if (intent != null && intent.hasExtra(key)) {
            Object extra = intent.getExtras() == null ? null : intent.getExtras().get(key);
            if (extra instanceof Number) {
                return ((Number) extra).longValue();
            }
            if (extra instanceof String) {
                return parseLong((String) extra, defaultValue);
            }
        }
        return parseLong(query(intent, key), defaultValue);
    }

    private static long parseLong(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static String query(Intent intent, String key) {
        if (intent == null || intent.getData() == null || key == null || intent.getData().isOpaque()) {
            return null;
        }
        return intent.getData().getQueryParameter(key);
    }

    // ---- services

    public static <T> List<T> getAllServices(Class<T> type) {
        return com.sankuai.waimai.router.Router.getAllServices(type);
    }

    public static <T> T getService(Class<T> type, String key) {
        return com.sankuai.waimai.router.Router.getService(type, key);
    }

    public static <T> T getService(Class<T> type, String key, Activity activity) {
        return com.sankuai.waimai.router.Router.getService(type, key, activity);
    }

    /** One link to open, with its query parameters, extras, request code and request fields. */
    public static final class Session {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final HashMap<String, Object> fields = new HashMap<>();
        private final Map<String, String> params = new HashMap<>();
        private Bundle extras;
        private int requestCode = -1;

        public Session setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Session setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Session withBundle(Bundle extras) {
            return setExtras(extras);
        }

        public Session putParams(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Session params(Map<String, String> params) {
            return putParams(params);
        }

        /** The page the link was opened from, handed to it as the extra "path". */
        public Session path(String path) {
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putString("path", path);
            return this;
        }

        public void open(Context context, String uri) {
            start(context, uri);
        }

        public void navigate(Context context, String uri) {
            start(context, uri);
        }

        public void start(Context context, String uri) {
            if (context == null || TextUtils.isEmpty(uri)) {
                return;
            }
            Uri.Builder builder = Uri.parse(uri).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            j request = new j(context, builder.build());
            request.fields.putAll(fields);
            if (extras != null) {
                request.b(i.FIELD_INTENT_EXTRA, extras);
            }
            if (requestCode >= 0) {
                request.b(i.FIELD_REQUEST_CODE, requestCode);
            }
            a router = UriRouterHolder.getUriRouter();
            if (router != null) {
                router.start(request);
            }
        }
    }
}
