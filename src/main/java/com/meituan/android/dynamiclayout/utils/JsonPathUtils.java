/*
 * Looks up a value inside a JSONObject by a path such as a.b[1] or a[0][2], reading the path one
 * character at a time and stepping the current value down at each separator. Characters gather
 * into a key or index until '.', '[', ']' or the path's last character decides how they apply.
 */
package com.meituan.android.dynamiclayout.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonPathUtils {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 按路径取值，路径由 .key 与 [index] 组成
     * 返回 JSONObject、JSONArray 或基本类型值；checkExist 为 true 且结果为 JSONObject 时返回 true
     */
    public static Object getValueByPath(String jsonPath, JSONObject json, boolean checkExist) {
        if (PatchProxy.isSupport(new Object[]{jsonPath, json, checkExist ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "f7abc2b32fb376b98df16dc369b5143c", 6917529027641081856L)) {
            return PatchProxy.accessDispatch(new Object[]{jsonPath, json, checkExist ? (byte) 1 : (byte) 0}, null, quickRedirect, true, "f7abc2b32fb376b98df16dc369b5143c");
        }
        if (TextUtils.isEmpty(jsonPath)) {
            return null;
        }
        try {
            StringBuilder builder = new StringBuilder();
            Object value = json;
            int length = jsonPath.length();
            for (int i = 0; i < length; i++) {
                char ch = jsonPath.charAt(i);

                if (ch == '.') {
                    // A '.' moves into a nested object; a missing key or non-object value becomes
                    // null and ends the walk below. A leading '.' has an empty key and changes
                    // nothing.
                    if (value instanceof JSONObject && builder.length() > 0) {
                        value = ((JSONObject) value).optJSONObject(builder.toString());
                    }
                    builder.setLength(0);
                } else if (ch == '[') {
                    // Only a JSONObject is stepped, so in a[0][1] the second '[' leaves the inner
                    // array in place for the next index.
                    if (value instanceof JSONObject) {
                        value = ((JSONObject) value).optJSONArray(builder.toString());
                    }
                    builder.setLength(0);
                } else if (ch == ']') {
                    // 解析数组下标
                    int index = ValueParser.parseIntOrDefault(builder.toString(), -1);

                    if (index >= 0 && value instanceof JSONArray) {
                        value = ((JSONArray) value).opt(index);
                    }
                    builder.setLength(0);
                    if (i == length - 1 && value != null) {
                        if (checkExist && value instanceof JSONObject) {
                            return true;
                        }
                        return value;
                    }
                } else {
                    builder.append(ch);

                    // A plain key ends the path here; an empty object or non-object value gives
                    // null instead, as does a path ending in '.' or '['.
                    if (i == length - 1 && value instanceof JSONObject && ((JSONObject) value).length() != 0) {
                        value = ((JSONObject) value).opt(builder.toString());
                        if (checkExist && value instanceof JSONObject) {
                            return true;
                        }
                        return value;
                    }
                }

                if (value == null) {

                    return null;
                }
            }
        } catch (Throwable e) {
        }
        // Any exception thrown during the walk also gives null.
        return null;
    }
}
