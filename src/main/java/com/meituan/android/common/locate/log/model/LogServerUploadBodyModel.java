package com.meituan.android.common.locate.log.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body the log server takes: the log content's JSON under its type.
 */
public class LogServerUploadBodyModel {

    private final String data;

    public LogServerUploadBodyModel(String data) {
        this.data = data;
    }

    public String getJson() {
        try {
            return new JSONObject().put("type", "alog").put("data", data).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
