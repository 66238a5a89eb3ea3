// Stand-in for the maker's chat SDK (not served): null-tolerant reads from a JSON object.
package com.sankuai.xm.base.util.net;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JSONObject json;

    public JsonWrapper(JSONObject json) {
        this.json = json;
    }

    public JsonWrapper(String json) throws JSONException {
        this(new JSONObject(json));
    }

    public boolean isNull() {
        return json == null;
    }

    /**
     * A missing or non-object member gives a wrapper around null.
     */
    public JsonWrapper getObject(String key) {
        return new JsonWrapper(json == null ? null : json.optJSONObject(key));
    }

    public JsonWrapper getWrapper(String key) {
        return getObject(key);
    }

    public JSONArray getArray(String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    public int getInt(String key) {
        return json == null ? 0 : json.optInt(key);
    }
}
