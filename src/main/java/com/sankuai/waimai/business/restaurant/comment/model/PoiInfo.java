package com.sankuai.waimai.business.restaurant.comment.model;

import com.sankuai.waimai.platform.domain.core.poi.PoiImInfo2;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The shop as the goods detail page shows it: name, logo, label, score, delivery time, its link and
 * whether it can be chatted with.
 */
public class PoiInfo implements Serializable {
    public long poiId;
    public String poiName;
    public String poiLogo;
    public String poiLabelUrl;
    public double poiScore;
    public String shipTimeTips;
    public String scheme;
    public PoiImInfo2 mAppendPoiImInfo;

    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        poiId = jsonObject.optLong("wm_poi_id");
        poiName = jsonObject.optString("poi_name");
        poiLogo = jsonObject.optString("poi_logo");
        poiLabelUrl = jsonObject.optString("poi_label_url");
        poiScore = jsonObject.optDouble("poi_score", 0);
        shipTimeTips = jsonObject.optString("ship_time_tips");
        scheme = jsonObject.optString("scheme");
        mAppendPoiImInfo = PoiImInfo2.fromJson(jsonObject.optJSONObject("append_poi_im_info"));
    }
}
