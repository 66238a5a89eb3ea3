// Stand-in for the React Native container's default page navigation: a page link opens as a VIEW
// intent inside the app (its parameters added to the link's query), for a result where asked;
// going back closes the current page.
package com.meituan.android.mrn.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.module.utils.AvailabilityEvent;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class BasePageRouter {

    public void openPage(Activity activity, ReactContext context, String url, ReadableMap params, ReadableMap extra) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.toHashMap().entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        start(activity, builder.build().toString(), -1, 0);
    }

    /** Opens the page for a result (params' "requestCode", 1 by default); a page that can't open fails the callback. */
    public void openPageWithCallback(Activity activity, ReactContext context, String url, JSONObject params, JSONObject extra, AvailabilityEvent callback) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            builder.appendQueryParameter(key, String.valueOf(params.opt(key)));
        }
        if (start(activity, builder.build().toString(), params.optInt("requestCode", 1), 0)) {
            callback.onSuccess(new JSONObject());
        } else {
            callback.onFail("-1", "can not open " + url);
        }
    }

    public void openUrl(Activity activity, ReactContext context, String url) {
        start(activity, url, -1, 0);
    }

    public void openPageWithQuery(Activity activity, ReactContext context, String url, String query) {
        start(activity, withQuery(url, query), -1, 0);
    }

    public void openPageForResult(Activity activity, ReactContext context, String url, String query, int requestCode) {
        start(activity, withQuery(url, query), requestCode, 0);
    }

    public void goBack(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /** Brings the page of this link back to the top, closing the pages above it. */
    public void popToPage(Activity activity, String url) {
        start(activity, url, -1, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    public void openPageSimple(Activity activity, ReactContext context, String url) {
        start(activity, url, -1, 0);
    }

    private static String withQuery(String url, String query) {
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static boolean start(Activity activity, String url, int requestCode, int flags) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(activity.getPackageName());
        intent.addFlags(flags);
        try {
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
