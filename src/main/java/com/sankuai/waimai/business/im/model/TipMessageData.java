package com.sankuai.waimai.business.im.model;

import org.json.JSONObject;

/**
 * The body of a shop tip in the chat: a title and its text.
 */
public class TipMessageData {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Reads "title" and "content"; missing keys, or no object at all, give empty texts.
     */
    public static TipMessageData fromJson(JSONObject json) {
        TipMessageData data = new TipMessageData();
        data.title = "";
        data.content = "";
        if (json != null) {
            data.title = json.optString("title");
            data.content = json.optString("content");
        }
        return data;
    }
}
