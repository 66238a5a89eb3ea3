package com.sankuai.waimai.store.platform.domain.core.poi;

import java.io.Serializable;
import org.json.JSONObject;

public class BottomPoiImInfo implements Serializable {

    public static BottomPoiImInfo parse(JSONObject jsonObject) {
        return jsonObject == null ? null : new BottomPoiImInfo();
    }
}
