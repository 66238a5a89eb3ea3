/*
 * Builds a JSON string that holds an ad type and the key/value pairs of a query-style string.
 * buildAdChargeJson puts the int under adType and the object from parseQueryToJson under
 * adChargeInfo, and returns null if building fails.
 */
package com.sankuai.waimai.business.user.api.ad;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdChargeJson {
    public static ChangeQuickRedirect changeRedirect;

    private static JSONObject parseQueryToJson(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "02545f6954b9f212223d41947562c1a7", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, null, changeRedirect, true, "02545f6954b9f212223d41947562c1a7");
        }
        JSONObject jSONObject = new JSONObject();
        // Null or empty input gives an empty object, so adChargeInfo becomes {}.
        if (TextUtils.isEmpty(str)) {
            return jSONObject;
        }
        try {
            String[] pairs = str.split("&");
            if (pairs != null) {
                for (String pair : pairs) {
                    // Only pairs with exactly one '=' are kept, so "a=1&b&c=2=3" gives {"a":"1"}.
                    // "a=" is dropped, because split removes the trailing empty string. Values
                    // stay strings without URL decoding, and a repeated key keeps its last value.
                    String[] keyValue = pair.split("=");
                    if (keyValue != null && keyValue.length == 2) {
                        jSONObject.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        } catch (JSONException e) {
            LogUtils2.logException(e);
        }
        return jSONObject;
    }

    public static String buildAdChargeJson(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3953faae825cd01195b2f998faeca3d6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeRedirect, true, "3953faae825cd01195b2f998faeca3d6");
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("adType", i);
            jSONObject.put("adChargeInfo", parseQueryToJson(str));
            // Example: (2, "a=1") gives {"adType":2,"adChargeInfo":{"a":"1"}}.
            return jSONObject.toString();
        } catch (JSONException unused) {
            return null;
        }
    }
}
