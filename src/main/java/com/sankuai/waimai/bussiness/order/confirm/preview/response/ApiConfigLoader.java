/*
 * Reads the asset wm_order_confirm_api_config.json once, when the process-wide singleton is first
 * built, and turns it into an ApiConfig on the first getApiConfig call, caching the result.
 * Callers reach the loader through getInstance. Only the Context passed on the first call is used,
 * and only to open the asset. A failed read leaves the text null, so getApiConfig returns null for
 * as long as the singleton lives.
 */
package com.sankuai.waimai.bussiness.order.confirm.preview.response;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ApiConfigLoader {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance hands a fully constructed loader to
     * other threads.
     */
    private static volatile ApiConfigLoader instance;

    private String configJson;
    private ApiConfig apiConfig;

    public static ApiConfigLoader getInstance(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a Robust patch supports this method, the patched implementation runs and its result
        // is returned in place of the code below.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bfd158c71caf9f494bf26a3868ec582b", 4611686018427387904L)) {
            return (ApiConfigLoader) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bfd158c71caf9f494bf26a3868ec582b");
        }
        if (instance == null) {
            synchronized (ApiConfigLoader.class) {
                // Checked again inside the lock so two threads that both pass the first null check
                // still build only one loader.
                if (instance == null) {
                    instance = new ApiConfigLoader(context);
                }
            }
        }
        return instance;
    }

    private ApiConfigLoader(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "272b798b69f92a37bdf365abfcd5d2e7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "272b798b69f92a37bdf365abfcd5d2e7");
        } else {
            this.configJson = readConfigJson(context);
        }
    }

    @Nullable
    private String readConfigJson(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e381947deab58d22ae7e08ec80f0e1ba", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e381947deab58d22ae7e08ec80f0e1ba");
        }
        // Both streams close automatically, and the reader decodes with the platform default
        // charset.
        try (InputStream inputStream = context.getAssets().open("wm_order_confirm_api_config.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                String readLine = reader.readLine();
                if (readLine != null) {
                    // readLine drops line terminators, so lines are joined with no separator
                    // between them. The JSON stays valid unless a string value spans more than one
                    // line.
                    stringBuilder.append(readLine);
                } else {
                    return stringBuilder.toString();
                }
            }
        } catch (IOException e) {
            // Any read failure, including a missing asset, is logged and returned as null rather
            // than thrown.
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public final ApiConfig getApiConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a5131a8018421b19d389f08e291c2cd", 4611686018427387904L)) {
            return (ApiConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a5131a8018421b19d389f08e291c2cd");
        }
        // Null or empty text means there is no config, so the caller gets null and nothing is
        // parsed.
        if (this.configJson == null || this.configJson.isEmpty()) {
            return null;
        }
        // Parsed once and then reused. The check is not synchronized, so concurrent first calls
        // may each parse, and the last assignment wins. Malformed JSON makes Gson throw here.
        if (this.apiConfig == null) {
            this.apiConfig = new Gson().fromJson(this.configJson, ApiConfig.class);
        }
        return this.apiConfig;
    }
}
