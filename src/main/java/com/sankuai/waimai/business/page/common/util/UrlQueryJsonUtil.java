/*
 * Turns a query string into a flat JSONObject of string values, then nests that object under an ad
 * type in an ad info JSON string; both methods first let PatchProxy, via the shared static
 * redirect, supply the result instead.
 */
package com.sankuai.waimai.business.page.common.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * URL query 转 JSONObject
 */
public final class UrlQueryJsonUtil {

    public static JSONObject parseQuery(String query) {
        // When a dispatch applies, its result replaces the whole body below.
        if (PatchProxy.isSupport(new Object[]{query}, null, redirect, true,
                "babdd3fe9f997342992c2975575f5b3f", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{query}, null, redirect, true,
                    "babdd3fe9f997342992c2975575f5b3f");
        }
        JSONObject json = new JSONObject();

        // Null or empty input gives an empty object, not null.
        if (TextUtils.isEmpty(query)) {
            return json;
        }

        try {
            String[] kvRanks = query.split("&");
            if (kvRanks != null) {
                for (String kvRank : kvRanks) {
                    // For "a=1&b&c=2=3&d=" only a=1 survives: "b" and "d=" split to one part,
                    // "c=2=3" to three.
                    String[] kv = kvRank.split("=");
                    // only plain key=value pairs are kept
                    if (kv != null && kv.length == 2) {
                        // A repeated key keeps its last value; values are not URL-decoded.
                        json.put(kv[0], kv[1]);
                    }
                }
            }
        } catch (JSONException e) {
            LogUtils2.logException(e);
        }
        return json;
    }

    public static String buildAdInfoJson(int id, String adChargeInfo) {
        if (PatchProxy.isSupport(new Object[]{id, adChargeInfo}, null, redirect, true,
                "edd02cfdee0e3bddd119461d47ac9050", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{id, adChargeInfo}, null, redirect, true,
                    "edd02cfdee0e3bddd119461d47ac9050");
        }
        try {
            JSONObject adInfo = new JSONObject();
            adInfo.put("adType", id);

            JSONObject adChargeJson = parseQuery(adChargeInfo);
            adInfo.put("adChargeInfo", adChargeJson);
            return adInfo.toString();
        } catch (JSONException ignored) {
        }
        // Reached only when a put throws JSONException.
        return null;
    }

    public static ChangeQuickRedirect redirect;
}
