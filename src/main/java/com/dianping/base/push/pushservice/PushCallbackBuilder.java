package com.dianping.base.push.pushservice;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The status report of a push: what happened to it (101 received, 102 duplicate, 103 expired,
 * 100 unreadable, 201 clicked) with its ids, and when.
 */
public final class PushCallbackBuilder {

    private PushCallbackBuilder() {
    }

    public static String build(Context context, int status, JSONObject params) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("time", System.currentTimeMillis());
            json.put("params", params == null ? new JSONObject() : params);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
