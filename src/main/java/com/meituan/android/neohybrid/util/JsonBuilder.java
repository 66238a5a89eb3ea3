package com.meituan.android.neohybrid.util;

import com.meituan.android.neohybrid.report.ErrorReporter;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object by chained puts; a value that can't be put is reported and left out.
 */
public class JsonBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final JSONObject jsonObject = new JSONObject();

    public JsonBuilder put(String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            ErrorReporter.reportException(e, "JsonBuilder_put", null);
        }
        return this;
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
