package com.sankuai.waimai.platform.domain.core.goods;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One chosen value of a goods attribute, such as "less sugar".
 */
public class GoodsAttr implements Serializable {
    public long id;
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optLong("id");
        value = json.optString("value");
    }
}
