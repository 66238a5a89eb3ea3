package com.sankuai.waimai.platform.domain.core.goods;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods attribute (such as sweetness) and the values it can take.
 */
public class GoodsAttrList implements Serializable {
    public String name;
    public List<GoodsAttr> values;

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        name = json.optString("name");
        JSONArray array = json.optJSONArray("values");
        values = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                GoodsAttr attr = new GoodsAttr();
                attr.parseJson(array.optJSONObject(i));
                values.add(attr);
            }
        }
    }
}
