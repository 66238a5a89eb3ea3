package com.dianping.titans.js;

import org.json.JSONObject;

/**
 * The answer of an API call as JSON.
 */
public class JsResult {

    public JSONObject json = new JSONObject();

    public JSONObject toJson() {
        return json;
    }
}
