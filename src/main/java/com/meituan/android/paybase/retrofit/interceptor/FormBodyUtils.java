/*
 * Converts between a form-encoded request body and an ordered string map. toMap writes the body
 * into a buffer, splits the UTF-8 text on '&' and then '=', and URL-decodes keys and values into a
 * map. toFormBody builds a FormBody from such a map, writing null values as empty strings. A null
 * body yields an empty map.
 */
package com.meituan.android.paybase.retrofit.interceptor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.FormBody;
import com.sankuai.meituan.retrofit2.RequestBody;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;

/**
 * the util class provider some method to tansform kv in FormBody to Map<String, String>
 * and reverser.
 */
public final class FormBodyUtils {
    public static ChangeQuickRedirect redirect;

    @NonNull
    public static Map<String, String> toMap(RequestBody body) throws IOException {
        if (PatchProxy.isSupport(new Object[]{body}, null, redirect, true, "", 4611686018427387904L)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{body}, null, redirect, true, "");
        }
        // LinkedHashMap keeps pairs in body order; a repeated key keeps its first position but
        // takes the last value.
        Map<String, String> map = new LinkedHashMap<>();
        // create buffer to contain the source
        Buffer buffer = new Buffer();
        buffer.clear();
        if (body != null) {
            body.writeTo(buffer.outputStream());
            String data = buffer.readUtf8();
            if (!TextUtils.isEmpty(data)) {
                // a=1&b=2
                String[] keyValues = data.split("&");
                for (String keyValue : keyValues) {
                    // A lone "=" is skipped, and a pair without a value maps to null, e.g.
                    // "a=1&b&c=&=" gives {a=1, b=null, c=null}, since split drops the trailing
                    // empty part of "c=".
                    if (!"=".equals(keyValue.trim())) {
                        String[] values = keyValue.split("=");
                        if (values.length == 1) {
                            // The single-argument URLDecoder.decode turns '+' into a space and
                            // decodes %XX escapes using the platform default charset.
                            map.put(URLDecoder.decode(values[0]), null);
                        } else {
                            map.put(URLDecoder.decode(values[0]), URLDecoder.decode(values[1]));
                        }
                    }
                }
            }
            return map;
        } else {
            return map;
        }
    }

    @NonNull
    public static RequestBody toFormBody(@NonNull Map<String, String> keyVals) {
        if (PatchProxy.isSupport(new Object[]{keyVals}, null, redirect, true, "", 4611686018427387904L)) {
            return (RequestBody) PatchProxy.accessDispatch(new Object[]{keyVals}, null, redirect, true, "");
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : keyVals.entrySet()) {
            // Null values are written as "", so a key that toMap mapped to null comes back as
            // "key=".
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build();
    }
}
