/*
 * Holds the client listener plus a key and an extra string for a form-based verification step.
 * FormRequestListener reads this object's listener and calls its sendRequest. RequestData groups
 * the pieces of a request: params, a JSON list, headers and extras.
 */
package com.meituan.android.yoda.callbacks;

import com.meituan.robust.ChangeQuickRedirect;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.interfaces.VerifyListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class FormCallback extends BaseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;


    public String key;
    public String extra;

    public FormCallback(FragmentActivity activity, VerifyListener verifyListener, String key, String extra) {
        super(activity);
        this.listener = verifyListener;
        this.key = key;
        this.extra = extra;
    }

    public static final class RequestData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<String, Object> params;
        public JSONArray jsonList;
        public Map<String, Object> headers;
        public Map<String, Object> extras;
        private int count;

        /**
         * Each collection starts empty rather than null, so callers can add to it directly.
         */
        public RequestData() {
            params = new HashMap<>();
            jsonList = new JSONArray();
            headers = new HashMap<>();
            extras = new HashMap<>();
            count = 0;
        }
    }
}
