package com.sankuai.waimai.store.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sankuai.waimai.foundation.router.Router.Session;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;

import com.sankuai.shangou.stone.util.log.LogUtil2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens store links through the app's router (its routes and link handlers, such as the store
 * page's SCDispatchHandler), or without one as a view intent within the app, so the page that the
 * manifest registers for it opens. Query params are added to the link, extras travel in the intent.
 */
public final class Router {

    public static Request getInstance() {
        return new Request();
    }

    public static Request create() {
        return new Request();
    }

    /**
     * One link to open, with the params and extras given before open.
     */
    public static final class Request {
        private final Map<String, String> params = new HashMap<>();
        private final Bundle extras = new Bundle();

        public Request putParams(Map<String, String> map) {
            if (map != null) {
                params.putAll(map);
            }
            return this;
        }

        public Request withParams(Map<String, String> map) {
            return putParams(map);
        }

        public Request putExtra(String key, Object value) {
            if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            }
            return this;
        }

        public Request withBundle(Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
            return this;
        }

        public boolean open(Context context, String url) {
            if (context == null || TextUtils.isEmpty(url)) {
                return false;
            }
            if (UriRouterHolder.getUriRouter() != null) {
                // The app's router: its routes and link handlers first, a view intent last.
                new Session().putParams(params).setExtras(extras).start(context, url);
                return true;
            }
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
            intent.setPackage(context.getPackageName());
            intent.putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                LogUtil2.logException(e);
                return false;
            }
        }
    }

    public static boolean open(Context context, String url) {
        return create().open(context, url);
    }

    public static boolean open(Context context, String url, Bundle bundle) {
        return create().withBundle(bundle).open(context, url);
    }

    /**
     * The entry map of a statistics click goes with the link as its query params.
     */
    public static boolean open(Context context, String url, Map<String, String> entryMap) {
        return create().putParams(entryMap).open(context, url);
    }

    /**
     * The entry map also travels whole as the extra named key.
     */
    public static boolean open(Context context, String url, Map<String, String> entryMap, String key) {
        Request router = create().putParams(entryMap);
        if (entryMap != null) {
            router.putExtra(key, new HashMap<>(entryMap));
        }
        return router.open(context, url);
    }

    public static boolean navigate(Context context, String url) {
        return create().open(context, url);
    }

    public static boolean navigate(Context context, String url, Bundle bundle) {
        return open(context, url, bundle);
    }

    /**
     * A link of the app's own or a web link opens at once; other schemes need the entry data.
     */
    public static boolean shouldOpenDirectly(String url) {
        return isValidScheme(url) || (url != null && (url.startsWith("http://") || url.startsWith("https://")));
    }

    public static boolean isValidScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost());
    }

    /**
     * No router switch is set in this build.
     */
    public static boolean isEnabled(String key) {
        return false;
    }

    /**
     * Reads the query param key of the intent's link, else the extra of that name.
     */
    public static String getStringExtra(Intent intent, String key, String defaultValue) {
        return getStringParam(intent, key, key, defaultValue);
    }

    public static String getStringParam(Intent intent, String key, String defaultValue) {
        return getStringParam(intent, key, key, defaultValue);
    }

    public static String getStringParam(Intent intent, String uriKey, String extraKey, String defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        Uri data = intent.getData();
        if (data != null && data.isHierarchical()) {
            String value = data.getQueryParameter(uriKey);
            if (value != null) {
                return value;
            }
        }
        Object extra = intent.getExtras() == null ? null : intent.getExtras().get(extraKey);
        return extra == null ? defaultValue : String.valueOf(extra);
    }

    public static long getLongParam(Intent intent, String key, long defaultValue) {
        return getLongParam(intent, key, key, defaultValue);
    }

    public static long getLongParam(Intent intent, String uriKey, String extraKey, long defaultValue) {
        try {
            return Long.parseLong(getStringParam(intent, uriKey, extraKey, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int getIntParam(Intent intent, String uriKey, String extraKey, int defaultValue) {
        return (int) getLongParam(intent, uriKey, extraKey, defaultValue);
    }
}
