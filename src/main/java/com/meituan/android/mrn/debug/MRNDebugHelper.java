package com.meituan.android.mrn.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.facebook.react.bridge.UiThreadUtil;
import com.meituan.android.mrn.common.MRNPreferenceHelper;
import com.meituan.android.mrn.utils.FontUtils;
import com.meituan.android.mrn.utils.HttpDownloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class MRNDebugHelper {

    /**
     * Passed to PatchProxy.isSupport by openDebugPage, loadDebugConfig and the posted task;
     * openMRNPage does not consult it.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 打开MRN页面，biz/entry/component 为空时从 routeParams 中读取。
     */
    public static void openDebugPage(Context context, String biz, String entry, String component,
                                     Map<String, String> routeParams) {
        Object[] args = new Object[5];
        args[0] = context;
        args[1] = biz;
        args[2] = entry;
        args[3] = component;
        args[4] = routeParams;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When isSupport reports true, the original arguments go to accessDispatch and none of the
        // checks or the launch below run.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "bbb458b6b7f6c17549872f7e45e7e7b7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "bbb458b6b7f6c17549872f7e45e7e7b7");
        } else if (context == null) {
            throw new IllegalArgumentException("context 参数不能为空");
        } else {
            // Only null arguments fall back to routeParams. An empty string is kept and then
            // rejected, so biz "" with mrn_biz "a" in routeParams still throws.
            if (routeParams != null) {
                if (biz == null) {
                    biz = routeParams.get("mrn_biz");
                }
                if (entry == null) {
                    entry = routeParams.get("mrn_entry");
                }
                if (component == null) {
                    component = routeParams.get("mrn_component");
                }
            }
            // All three values are required after the fallback; a missing one throws rather than
            // launching a half-addressed page.
            if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(entry) || TextUtils.isEmpty(component)) {
                throw new IllegalArgumentException("参数不能为空");
            }
            Uri baseUri = Uri.parse("mrn_internal://mrn/mrn");
            Uri.Builder builder = baseUri.buildUpon();
            builder.appendQueryParameter("mrn_biz", biz);
            builder.appendQueryParameter("mrn_entry", entry);
            builder.appendQueryParameter("mrn_component", component);
            if (routeParams != null) {
                for (Map.Entry<String, String> param : routeParams.entrySet()) {
                    String key = param.getKey();
                    if (!"mrn_biz".equals(key) && !"mrn_entry".equals(key) && !"mrn_component".equals(key)) {
                        String value = param.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            builder.appendQueryParameter(key, value);
                        }
                    }
                }
            }
            try {
                // The container activity is looked up by name at run time; if the class is absent
                // the exception is only printed and nothing opens.
                Intent intent = new Intent(context, Class.forName("com.meituan.android.mrn.container.MRNBaseActivity"));
                intent.setData(builder.build());
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
                // context such as the application context.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a bundle's component as a page: the bundle name "rn_<biz>_<entry>" gives biz and
     * entry, and each query parameter goes on the page's link as text. The bundle is the one
     * installed under that name; its asset path (where the app ships it) is not needed for that.
     */
    public static void openMRNPage(Context context, String bundleName, String component, String assetPath,
                                   Map<String, Object> queryParams) {
        String biz = null;
        String entry = null;
        // The name must start with "rn_" and have a non-empty segment before the next underscore.
        // "rn_a_b_c" gives biz "a" and entry "b_c", while "rn__x" or "rn_abc" leave both null, so
        // openDebugPage falls back to mrn_biz and mrn_entry in queryParams.
        if (bundleName != null && bundleName.startsWith("rn_") && bundleName.indexOf('_', 3) > 3) {
            int split = bundleName.indexOf('_', 3);
            biz = bundleName.substring(3, split);
            entry = bundleName.substring(split + 1);
        }
        Map<String, String> routeParams = new HashMap<>();
        if (queryParams != null) {
            for (Map.Entry<String, Object> param : queryParams.entrySet()) {
                // Values become strings through toString. A null becomes "", which openDebugPage
                // then leaves off the link.
                routeParams.put(param.getKey(), param.getValue() == null ? "" : param.getValue().toString());
            }
        }
        openDebugPage(context, biz, entry, component, routeParams);
    }

    public static JSONObject loadDebugConfig(Context context, String serverHost, HashMap<String, Object> properties) throws JSONException, IOException {
        Object[] args = new Object[3];
        args[0] = context;
        args[1] = serverHost;
        args[2] = properties;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "7dfc786b1dfe751cde6d75b4ad779789",
                4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true,
                    "7dfc786b1dfe751cde6d75b4ad779789");
        }
        // With no context or an empty host nothing is fetched and null is returned.
        if (context != null && !TextUtils.isEmpty(serverHost)) {
            serverHost = serverHost.replaceFirst("https?://", "");
            MRNPreferenceHelper.putString(context, "debug_http_host", serverHost);
            String uri = Uri.parse(String.format(Locale.US, "http://%s/index.config", serverHost)).buildUpon().build().toString();
            // The GET runs synchronously with execute(), so this method blocks and must be called
            // off the main thread. Network and JSON parse errors propagate to the caller.
            JSONObject config = new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(uri).method("GET", (RequestBody) null).build()).execute().body().string());
            // Caller properties overwrite same-named keys in data.initialProperties as strings,
            // and are ignored if the config has no initialProperties. The object is changed in
            // place, so the returned config and the posted task both see the merged values.
            if (properties != null && config.has("data")) {
                JSONObject data = config.getJSONObject("data");
                if (data != null && data.has("initialProperties")) {
                    JSONObject initialProperties = data.getJSONObject("initialProperties");
                    for (Map.Entry<String, Object> property : properties.entrySet()) {
                        String key = property.getKey();
                        Object value = property.getValue();
                        if (value != null) {
                            initialProperties.put(key, value.toString());
                        }
                    }
                    data.put("initialProperties", initialProperties);
                }
            }
            com.facebook.debug.holder.PrinterHolder.getPrinter();
            com.facebook.debug.debugoverlay.model.DebugOverlayTag overlayTag = com.facebook.debug.tags.ReactDebugOverlayTags.RN_CORE;
            // "data" and its "moduleName" are required: getJSONObject and getString throw
            // JSONException if either is missing, after the host has already been saved.
            JSONObject moduleData = config.getJSONObject("data");
            String moduleName = moduleData.getString("moduleName");
            if (!TextUtils.isEmpty(moduleName)) {
                MRNPreferenceHelper.putString(context, "mrn_server_component", moduleName);
            }
            JSONObject mrnConf = moduleData.optJSONObject("mrnConf");
            if (mrnConf != null) {
                JSONObject fonts = mrnConf.optJSONObject("fonts");
                if (fonts != null) {
                    Iterator<String> fontNames = fonts.keys();
                    while (fontNames.hasNext()) {
                        String fontFamily = fontNames.next();
                        String fontPath = fonts.getString(fontFamily);
                        String fontUrl = FontUtils.resolvePath(serverHost, fontPath);
                        if (!fontUrl.startsWith("http")) {
                            fontUrl = "http://" + fontUrl;
                        }
                        Object[] fontArgs = {context, fontFamily, fontUrl};
                        ChangeQuickRedirect fontRedirect = FontUtils.changeQuickRedirect;
                        // A redirected font is handed to accessDispatch and skips the local
                        // download and registration.
                        if (PatchProxy.isSupport(fontArgs, null, fontRedirect, true, "b1f90458b7318dfda1b56dc6a68c7beb",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(fontArgs, null, fontRedirect, true, "b1f90458b7318dfda1b56dc6a68c7beb");
                            continue;
                        }
                        if (context != null && !TextUtils.isEmpty(fontFamily) && !TextUtils.isEmpty(fontUrl)) {
                            File fontFile;
                            if (URLUtil.isNetworkUrl(fontUrl)) {
                                // remote fonts are downloaded into the cache dir first
                                String fileName = Uri.parse(fontUrl).getLastPathSegment();
                                // A URL with no last path segment cannot name a cache file, so
                                // that font is skipped.
                                if (TextUtils.isEmpty(fileName)) {
                                    continue;
                                }
                                fontFile = new File(context.getCacheDir(), fileName);
                                // The download target must resolve inside the cache directory, and
                                // a name whose canonical path leaves it is skipped. isInsideDir
                                // can throw IOException here, which is not caught and ends the
                                // whole load.
                                if (!isInsideDir(context.getCacheDir(), fontFile)) {
                                    continue;
                                }
                                try {
                                    HttpDownloader.downloadFile(fontUrl, fontFile);
                                } catch (IOException e) {
                                    // A failed download is logged and only that font is skipped;
                                    // the rest of the config still loads.
                                    Log.e("FontsUtils", String.format("下载字体文件 %s 失败", fontUrl));
                                    e.printStackTrace();
                                    continue;
                                }
                            } else {
                                fontFile = new File(fontUrl);
                            }
                            // Fonts are registered here, on the calling thread, before the page is
                            // opened on the UI thread.
                            FontUtils.registerFont(fontFamily, fontFile);
                        }
                    }
                }
            }
            // Final copies so the anonymous task can capture them.
            final String componentName = moduleName;
            final Context appContext = context;
            final JSONObject dataJson = moduleData;

            // Opening the page is posted to the UI thread, so the config is returned without
            // waiting for the activity to start.
            UiThreadUtil.runOnUiThread(new Runnable() {

                // The task's own redirect, separate from the class field used in the nested check
                // below.
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] args = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "69c33881166d2d6c844e4e29d0fb1629",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                                "69c33881166d2d6c844e4e29d0fb1629");
                        return;
                    }
                    try {
                        Context context = appContext;
                        String component = componentName;
                        // A config with no initialProperties throws here; the exception is caught
                        // below and no page opens.
                        JSONObject initialProps = dataJson.getJSONObject("initialProperties");
                        Object[] openArgs = {context, component, initialProps};
                        ChangeQuickRedirect changeQuickRedirect2 = MRNDebugHelper.patchRedirect;
                        if (PatchProxy.isSupport(openArgs, null, changeQuickRedirect2, true,
                                "ee352e3089c684076408ace2eed219db", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(openArgs, null, changeQuickRedirect2, true,
                                    "ee352e3089c684076408ace2eed219db");
                        } else if (context != null && !TextUtils.isEmpty(component)) {
                            // Every initial property becomes a string route param. biz and entry
                            // are passed as null, so they must come from mrn_biz and mrn_entry
                            // among these properties.
                            Map<String, String> params = new HashMap<>();
                            if (initialProps != null) {
                                Iterator<String> propKeys = initialProps.keys();
                                while (propKeys.hasNext()) {
                                    String propKey = propKeys.next();
                                    params.put(propKey, initialProps.optString(propKey));
                                }
                            }
                            // Set after the copy, so it overrides any mrn_debug property from the
                            // server.
                            params.put("mrn_debug", "true");
                            MRNDebugHelper.openDebugPage(context, null, null, component, params);
                        }

                    } catch (JSONException | IllegalArgumentException e) {
                        // Errors from missing properties or routing values are only printed,
                        // because this runs apart from the caller.
                        e.printStackTrace();
                    }
                }
            });
            return config;
        } else {
            return null;
        }
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // The separator is appended so that a sibling sharing a prefix fails. For dir /cache, the
        // file /cache2/f gives "/cache2/f", which does not start with "/cache/". Canonical paths
        // resolve ".." and symlinks before the comparison.
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}
