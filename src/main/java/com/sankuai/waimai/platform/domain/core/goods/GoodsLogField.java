package com.sankuai.waimai.platform.domain.core.goods;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Values a goods carries only for the logs.
 */
public class GoodsLogField implements Serializable {
    private String labelTypeList;

    public String getLabelTypeList() {
        return labelTypeList;
    }

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        labelTypeList = json.optString("label_type_list");
    }
}
