package com.sankuai.waimai.foundation.location.model;

import org.json.JSONObject;

/**
 * One administrative area of a reverse-geocoded point (an "addr_info" entry): its level, name
 * and area code.
 */
public class AdminInfo {
    public int adminLevel;
    public String name;
    public String adminCode;

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        adminLevel = json.optInt("admin_level");
        name = json.optString("name");
        adminCode = json.optString("admin_code");
    }
}
