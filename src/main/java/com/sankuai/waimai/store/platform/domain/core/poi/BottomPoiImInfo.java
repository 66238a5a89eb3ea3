package com.sankuai.waimai.store.platform.domain.core.poi;

import org.json.JSONObject;

public class BottomPoiImInfo {

    // TODO hand-write
    public static BottomPoiImInfo parse(JSONObject arg0) {
        return null;
    }
}
