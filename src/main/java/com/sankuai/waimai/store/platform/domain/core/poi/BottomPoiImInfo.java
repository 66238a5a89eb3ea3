package com.sankuai.waimai.store.platform.domain.core.poi;

import org.json.JSONObject;

public class BottomPoiImInfo {

    public static BottomPoiImInfo parse(JSONObject jsonObject) {
        return jsonObject == null ? null : new BottomPoiImInfo();
    }
}
