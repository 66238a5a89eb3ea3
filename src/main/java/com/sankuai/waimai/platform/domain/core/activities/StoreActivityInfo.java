package com.sankuai.waimai.platform.domain.core.activities;

import com.sankuai.waimai.platform.domain.core.poi.PoiItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shop's activity line shown as a row of its goods list (a category's activityInfo JSON).
 */
public class StoreActivityInfo extends PoiItem {
    public String activityText;
    private String tag;

    /**
     * Reads the activity from its JSON; text that does not parse leaves it empty.
     */
    public void parseJson(String json) {
        try {
            activityText = new JSONObject(json).optString("activityText", null);
        } catch (JSONException e) {
            activityText = null;
        }
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
