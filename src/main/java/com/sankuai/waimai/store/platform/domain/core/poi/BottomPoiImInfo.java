package com.sankuai.waimai.store.platform.domain.core.poi;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * The chat entry of a store's cart bar: whether the store can be chatted with, its state (10
 * online, 11 busy) and whether the first-time guide shows.
 */
public class BottomPoiImInfo implements Serializable {
    public boolean imEnabled;
    public int imStatus;
    public boolean showGuide;

    public static BottomPoiImInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        BottomPoiImInfo info = new BottomPoiImInfo();
        info.imEnabled = jsonObject.optInt("im_switch") == 1;
        info.imStatus = jsonObject.optInt("im_status");
        info.showGuide = jsonObject.optInt("show_guide") == 1;
        return info;
    }
}
