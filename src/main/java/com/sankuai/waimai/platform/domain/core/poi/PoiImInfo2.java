package com.sankuai.waimai.platform.domain.core.poi;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Whether the shop can be chatted with from the cart: imStatus 1 means it can; tip is shown when
 * it cannot.
 */
public class PoiImInfo2 implements Serializable {
    public int imStatus;
    public String tip;

    public static PoiImInfo2 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        PoiImInfo2 info = new PoiImInfo2();
        info.imStatus = json.optInt("im_status");
        info.tip = json.optString("tip");
        return info;
    }
}
