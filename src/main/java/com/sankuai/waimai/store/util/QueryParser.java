/*
 * Splits an ampersand-separated key=value string into a JSONObject of string values, after the
 * usual PatchProxy hook. Null or empty input gives an empty object.
 */
package com.sankuai.waimai.store.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public final class QueryParser {
    public static ChangeQuickRedirect patchRedirect;

    public static JSONObject parseQuery(String str) {
        Object[] args = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "bdea4218764231e276687946e02ce149", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "bdea4218764231e276687946e02ce149");
        }
        JSONObject result = new JSONObject();
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        try {
            String[] pairs = str.split("&");
            if (pairs != null) {
                for (String pair : pairs) {
                    // Only pairs that split into exactly two parts are kept. a=1 is stored, while
                    // a, a= and a=b=c are skipped, and =b stores an empty key. A repeated key
                    // keeps its last value.
                    String[] keyValue = pair.split("=");
                    if (keyValue != null && keyValue.length == 2) {
                        result.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        } catch (JSONException e) {
            // The exception is only logged, and pairs stored before it are still returned.
            LogUtil2.logException(e);
        }
        return result;
    }
}
