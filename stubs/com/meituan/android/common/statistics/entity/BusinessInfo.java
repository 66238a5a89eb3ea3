// Stand-in for the maker's statistics SDK: business fields of a tracked event.
package com.meituan.android.common.statistics.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class BusinessInfo {
    public Map<String, Object> ab_test;
    public String cat_id;
    public String coupon_id;
    public Map<String, Object> custom;
    public String deal_id;
    public String keyword;
    public String order_id;
    public String poi_id;
    public String query_id;
    public String region_id;
    public String sort_id;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("poi_id", poi_id);
            json.put("order_id", order_id);
            json.put("deal_id", deal_id);
            json.put("coupon_id", coupon_id);
            json.put("cat_id", cat_id);
            json.put("keyword", keyword);
            json.put("query_id", query_id);
            json.put("region_id", region_id);
            json.put("sort_id", sort_id);
            if (custom != null) {
                json.put("custom", new JSONObject(custom));
            }
            if (ab_test != null) {
                json.put("ab_test", new JSONObject(ab_test));
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return "BusinessInfo{poi_id=" + poi_id + ", order_id=" + order_id + ", custom=" + custom + "}";
    }
}
