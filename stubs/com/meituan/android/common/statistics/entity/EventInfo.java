// Stand-in for the maker's statistics SDK: one tracked event.
package com.meituan.android.common.statistics.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class EventInfo {
    public EventName nm;
    public String val_bid;
    public String val_cid;
    public Map<String, Object> val_lab;
    public String val_act;
    public BusinessInfo val_val;
    public String event_type;
    public EventLevel level = EventLevel.NORMAL;
    public String element_id;
    public int index;
    public int isAuto;
    public String key;

    /** The event's set fields as JSON. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("nm", nm == null ? null : nm.name());
            json.put("val_bid", val_bid);
            json.put("val_cid", val_cid);
            json.put("val_act", val_act);
            json.put("event_type", event_type);
            json.put("element_id", element_id);
            json.put("index", index);
            json.put("isauto", isAuto);
            if (val_lab != null) {
                json.put("val_lab", new JSONObject(val_lab));
            }
            if (val_val != null) {
                json.put("val_val", val_val.toJson());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return "EventInfo{nm=" + nm + ", val_bid=" + val_bid + ", val_cid=" + val_cid + ", val_lab=" + val_lab
                + ", val_act=" + val_act + ", event_type=" + event_type + "}";
    }
}
