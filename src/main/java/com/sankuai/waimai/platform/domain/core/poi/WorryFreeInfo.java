package com.sankuai.waimai.platform.domain.core.poi;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The shop's carefree-delivery promise: its icon and text.
 */
public class WorryFreeInfo implements Serializable {
    public String icon;
    public String tip;

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        icon = json.optString("icon");
        tip = json.optString("tip");
    }
}
