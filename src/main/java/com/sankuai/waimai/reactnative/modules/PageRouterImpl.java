/*
 * Bridges page navigation requests from React Native to native screens. PageRouterImpl is set on
 * an MRNPageRouter and reads that module's React context and current activity on each call.
 * openPage and openPageWithCallback first try routeUri, which handles uris starting with e.b
 * through the app's own Router; openUrl first tries routeFromJson, which reads a JSON descriptor.
 * When either returns false, the call falls back to the BasePageRouter implementation. The other
 * navigation methods delegate straight to the base class, and jsonToBundle turns a flat JSON
 * object string into the Bundle extras used by both Router paths.
 */
package com.sankuai.waimai.reactnative.modules;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.meituan.android.mrn.container.ResultPromiseHolder;
import com.meituan.android.mrn.module.IPageRouter;
import com.meituan.android.mrn.module.MRNPageRouter;
import com.meituan.android.mrn.module.utils.AvailabilityEvent;
import com.meituan.android.mrn.router.BasePageRouter;
import com.meituan.android.mrn.utils.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.router.common.e;
import com.sankuai.waimai.router.core.j;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageRouterImpl extends BasePageRouter implements IPageRouter {
    /**
     * Used by the Robust patch library: when a patch is registered, PatchProxy.isSupport returns
     * true and each method passes its arguments to PatchProxy.accessDispatch instead of running
     * its own body; the same guard opens every method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The native module this router is set on; every method reaches the React context and the
     * current activity through it, so it must be non-null before any navigation call.
     */
    private MRNPageRouter pageRouter;

    public PageRouterImpl(MRNPageRouter mRNPageRouter) {
        Object[] objArr = {mRNPageRouter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7301a160bf6adb07ece9f4ff5af0e2ff", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7301a160bf6adb07ece9f4ff5af0e2ff");
            return;
        }
        this.pageRouter = mRNPageRouter;
    }

    /**
     * Returns false with no side effects when the uri does not start with e.b, there is no React
     * context, or the current activity is unavailable, so the caller can fall back to the base
     * router; otherwise it starts the route and returns true. Example: str "X?a=1" with params
     * {b:"x", requestCode:"5"} gains the query parameters b=x and requestCode=5, and the session
     * gets request code 5.
     */
    private boolean routeUri(String str, ReadableMap params, ReadableMap extra, Promise promise) {
        Object[] objArr = {str, params, extra, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb8c179f3ce48ee15150062d28841325", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb8c179f3ce48ee15150062d28841325")).booleanValue();
        }
        ReactApplicationContext reactContext = this.pageRouter.getReactContext();
        if (!str.startsWith(e.b) || reactContext == null || ActivityUtils2.isUnavailable(reactContext.getCurrentActivity())) {
            return false;
        }
        // The session collects the request code, extras and completion listener, and all of these
        // must be set before start is called at the end.
        Router.Session session = Router.newSession();
        if (params != null) {
            Uri parse = Uri.parse(str);
            Map<String, Object> query = params.toHashMap();
            Object[] objArr2 = {parse, query};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "3bbf73dae3274f7c823b1734dd74cb8b", 4611686018427387904L)) {
                parse = (Uri) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "3bbf73dae3274f7c823b1734dd74cb8b");
            } else if (parse == null) {
                parse = null;
            } else if (query != null) {
                // every map entry becomes a query parameter of the uri
                Uri.Builder builder = parse.buildUpon();
                for (Map.Entry<String, Object> entry : query.entrySet()) {
                    // Each value is turned into text with String.valueOf, so a null value is
                    // appended as the text null; requestCode is appended here as well as being
                    // read below.
                    builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
                parse = builder.build();
            }
            // The merged uri replaces str, so the session starts the uri with the params included
            // in its query.
            str = parse.toString();
            // requestCode may be a JS number or a numeric string; a string that is not an integer
            // makes Integer.parseInt throw NumberFormatException out of this method, and any other
            // type leaves setRequestCode uncalled.
            if (params.hasKey("requestCode")) {
                ReadableType type = params.getType("requestCode");
                if (type == ReadableType.Number) {
                    session.setRequestCode(params.getInt("requestCode"));
                } else if (type == ReadableType.String) {
                    session.setRequestCode(Integer.parseInt(params.getString("requestCode")));
                }
            }
        }
        // extraBundle must be a JSON object string; any exception from reading or parsing it is
        // logged, and the route still proceeds without extras.
        if (extra != null && extra.hasKey("extraBundle")) {
            try {
                session.setExtras(jsonToBundle(extra.getString("extraBundle")));
            } catch (Exception e) {
                LogUtils2.error(e);
            }
        }
        // rejects the promise when the router fails to start the uri
        com.sankuai.waimai.router.core.e listener = new com.sankuai.waimai.router.core.e() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Success leaves the promise as it is; the promise stays bound to the activity through
            // ResultPromiseHolder below.
            @Override // com.sankuai.waimai.router.core.e
            public void a(@NonNull j request) {
            }

            // The int argument becomes the rejection code as text; when the promise is null, as it
            // is for calls coming from openPage, a failure is not reported.
            @Override // com.sankuai.waimai.router.core.e
            public void a(@NonNull j request, int i) {
                Object[] objArr3 = {request, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "e6c0a6256532a31ca460b503091506cb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "e6c0a6256532a31ca460b503091506cb");
                } else if (promise != null) {
                    promise.reject(String.valueOf(i), "router start uri failed");
                }
            }
        };
        Object[] objArr3 = {listener};
        ChangeQuickRedirect changeQuickRedirect3 = Router.Session.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, session, changeQuickRedirect3, false, "01aff1abc6788100c56f7a4395d3d889", 4611686018427387904L)) {
            Router.Session dispatched = (Router.Session) PatchProxy.accessDispatch(objArr3, session, changeQuickRedirect3, false, "01aff1abc6788100c56f7a4395d3d889");
        } else {
            // Without a patch, the listener is stored in the session's fields under the
            // CompleteListener class-name key before the session starts.
            session.fields.put("com.sankuai.waimai.router.core.CompleteListener", listener);
        }
        // The promise is bound to the same current activity that started the route, after start
        // has been called.
        session.start(reactContext.getCurrentActivity(), str);
        ResultPromiseHolder.bind(reactContext.getCurrentActivity(), promise);
        return true;
    }

    /**
     * Handles openUrl strings that are JSON objects such as {"uri": u, "requestCode": 3,
     * "isForResult": false, "extraBundle": "{...}"}, and routes only a uri starting with e.b.
     * requestCode defaults to 1 and isForResult to true, so {"uri": u} starts u for result with
     * request code 1 and null extras. Any Throwable, including the JSONException from a plain
     * non-JSON url, yields false, so openUrl falls back to the base router.
     */
    private boolean routeFromJson(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3fe5f955e75af75e579506f889f99ea", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3fe5f955e75af75e579506f889f99ea")).booleanValue();
        }
        ReactApplicationContext reactContext = this.pageRouter.getReactContext();
        try {
            if (!TextUtils.isEmpty(str) && reactContext != null) {
                Activity currentActivity = reactContext.getCurrentActivity();
                if (ActivityUtils2.isUnavailable(currentActivity)) {
                    return false;
                }
                JSONObject json = new JSONObject(str);
                String uri = json.optString("uri");
                if (uri.startsWith(e.b)) {
                    int requestCode = json.optInt("requestCode", 1);
                    boolean forResult = json.optBoolean("isForResult", true);
                    String extraBundle = json.optString("extraBundle");
                    if (forResult) {
                        Router.startForResult(currentActivity, uri, jsonToBundle(extraBundle), requestCode);
                    } else {
                        Router.start(currentActivity, uri);
                    }
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Passes neither extra nor a promise to routeUri, and the base fallback also receives a null
     * extra, so extra is not forwarded on either path.
     */
    @Override // com.meituan.android.mrn.module.IPageRouter
    public final void openPage(String str, ReadableMap params, ReadableMap extra) {
        Object[] objArr = {str, params, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f646951ec0e612c5e912dc4c8c26095b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f646951ec0e612c5e912dc4c8c26095b");
        } else if (routeUri(str, params, null, null)) {
        } else {
            super.openPage(this.pageRouter.getReactContext().getCurrentActivity(), this.pageRouter.getReactContext(), str, params, null);
        }
    }

    /**
     * When routeUri declines, params and extra are converted to JSON, the promise is bound to the
     * current activity, and the base router opens the page; only onFail settles the promise here.
     */
    @Override // com.meituan.android.mrn.module.IPageRouter
    public final void openPageWithCallback(String str, ReadableMap params, ReadableMap extra, Promise promise) {
        Object[] objArr = {str, params, extra, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b7c2d42036c177bb92e734238456a2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b7c2d42036c177bb92e734238456a2f");
        } else if (routeUri(str, params, extra, promise)) {
        } else {
            JSONObject paramsJson = new JSONObject(JsonUtils.fromReadableMap(params));
            JSONObject extraJson = new JSONObject(JsonUtils.fromReadableMap(extra));
            ResultPromiseHolder.bind(this.pageRouter.getReactContext().getCurrentActivity(), promise);
            super.openPageWithCallback(this.pageRouter.getReactContext().getCurrentActivity(), this.pageRouter.getReactContext(), str, paramsJson, extraJson, new AvailabilityEvent() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.meituan.android.mrn.module.utils.AvailabilityEvent
                public final void onSuccess(JSONObject result) {
                }

                @Override // com.meituan.android.mrn.module.utils.AvailabilityEvent
                public final void onFail(String str2, String str3) {
                    Object[] objArr3 = {str2, str3};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "84c199c709ec262cacdf2e63b5065609", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "84c199c709ec262cacdf2e63b5065609");
                    } else {
                        // Rejects with the code and message that the base router reports.
                        promise.reject(str2, str3);
                    }
                }
            });
        }
    }

    /**
     * Tries the JSON descriptor first; any string that routeFromJson rejects, such as a plain url,
     * is opened by the base router.
     */
    @Override // com.meituan.android.mrn.module.IPageRouter
    public final void openUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0eff01de37ad78a3360ee30d26182398", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0eff01de37ad78a3360ee30d26182398");
        } else if (routeFromJson(str)) {
        } else {
            super.openUrl(this.pageRouter.getReactContext().getCurrentActivity(), this.pageRouter.getReactContext(), str);
        }
    }

    /**
     * From here down, each method resolves the current activity and React context from pageRouter
     * and delegates to the matching BasePageRouter method.
     */
    @Override // com.meituan.android.mrn.module.IPageRouter
    public final void openPageWithQuery(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e81075826dfaaa227524904fe4848cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e81075826dfaaa227524904fe4848cb");
        } else {
            super.openPageWithQuery(this.pageRouter.getReactContext().getCurrentActivity(), this.pageRouter.getReactContext(), str, str2);
        }
    }

    @Override // com.meituan.android.mrn.module.IPageRouter
    public final void openPageForResult(String str, String str2, int i) {
        Object[] objArr = {str, str2, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b5c0b927bcae6a4abb3ac7ef353ba26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b5c0b927bcae6a4abb3ac7ef353ba26");
        } else {
            super.openPageForResult(this.pageRouter.getReactContext().getCurrentActivity(), this.pageRouter.getReactContext(), str, str2, i);
        }
    }

    @Override // com.meituan.android.mrn.module.IPageRouter
    public final void goBack() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "226e6c858b717edd29ddcd61034adff3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "226e6c858b717edd29ddcd61034adff3");
        } else {
            super.goBack(this.pageRouter.getReactContext().getCurrentActivity());
        }
    }

    @Override // com.meituan.android.mrn.module.IPageRouter
    public final void popToPage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "350d66a17c832bc057964e53071834e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "350d66a17c832bc057964e53071834e8");
        } else {
            super.popToPage(this.pageRouter.getReactContext().getCurrentActivity(), str);
        }
    }

    @Override // com.meituan.android.mrn.module.IPageRouter
    public final void openPageSimple(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0dec63d9fa8695664d3e4717b9b777b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0dec63d9fa8695664d3e4717b9b777b");
        } else {
            super.openPageSimple(this.pageRouter.getReactContext().getCurrentActivity(), this.pageRouter.getReactContext(), str);
        }
    }

    /**
     * Converts a flat JSON object string into a Bundle. Null or empty input returns null, and
     * malformed JSON throws JSONException to the caller. Only top-level keys with non-empty names
     * and boxed primitive or String values are copied; nested objects, arrays and JSONObject.NULL
     * are dropped. Example: {"id":7,"name":"a","x":{}} gives id as int 7 and name as String "a",
     * and x is omitted.
     */
    private static Bundle jsonToBundle(String str) throws JSONException {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "de939fcc835d5b02df9d21dd30947843", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "de939fcc835d5b02df9d21dd30947843");
        } else if (str == null || TextUtils.isEmpty(str)) {
            return null;
        } else {
            Bundle bundle = new Bundle();
            JSONObject json = new JSONObject(str);
            Iterator<String> keys = json.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!TextUtils.isEmpty(key)) {
                        Object value = json.opt(key);
                        if (value instanceof Integer) {
                            bundle.putInt(key, ((Integer) value).intValue());
                        } else if (value instanceof Double) {
                            bundle.putDouble(key, ((Double) value).doubleValue());
                        } else if (value instanceof Float) {
                            bundle.putFloat(key, ((Float) value).floatValue());
                        } else if (value instanceof Long) {
                            bundle.putLong(key, ((Long) value).longValue());
                        } else if (value instanceof String) {
                            bundle.putString(key, (String) value);
                        } else if (value instanceof Short) {
                            bundle.putShort(key, ((Short) value).shortValue());
                        } else if (value instanceof Boolean) {
                            bundle.putBoolean(key, ((Boolean) value).booleanValue());
                        }
                    }
                }
            }
            return bundle;
        }
    }
}
