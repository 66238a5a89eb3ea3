package com.sankuai.waimai.business.im.model;

import org.json.JSONObject;

/**
 * The body of the message shown when the other side has not replied: its title, beside which the
 * chat offers to call instead.
 */
public class UnreplyContactData {
    public String title;

    /**
     * Reads "title"; a missing key, or no object at all, gives an empty title.
     */
    public static UnreplyContactData fromJson(JSONObject json) {
        UnreplyContactData data = new UnreplyContactData();
        data.title = json == null ? "" : json.optString("title");
        return data;
    }
}
