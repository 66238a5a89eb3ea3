package com.meituan.android.common.dfingerprint.impl;

import android.content.Context;

import com.meituan.android.common.dfingerprint.DFPIdCallBack;
import com.meituan.android.common.dfingerprint.collection.utils.EncStore;
import com.meituan.android.common.dfingerprint.network.IResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's answer {"code": 0, "data": {"dfp": ..., "expireTime": ...}}: keeps the id and
 * tells the callback, or tells it the failure.
 */
public class DFPParser implements IResponseParser {

    private final Context context;
    private final DFPIdCallBack callback;

    public DFPParser(Context context, DFPIdCallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public boolean parse(int code, String body) {
        if (code != 200 || body == null) {
            callback.onFailed(code, "http error");
            return false;
        }
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("code", -1) != 0) {
                callback.onFailed(json.optInt("code", -1), json.optString("message", "server error"));
                return false;
            }
            JSONObject data = json.getJSONObject("data");
            String dfp = data.getString("dfp");
            long expireTime = data.getLong("expireTime");
            EncStore store = EncStore.getInstance(context);
            if (store != null) {
                store.save(dfp, expireTime);
            }
            callback.onSuccess(dfp, expireTime, "get dfp from server");
            return true;
        } catch (JSONException e) {
            callback.onFailed(-2, "bad response: " + e.getMessage());
            return false;
        }
    }
}
