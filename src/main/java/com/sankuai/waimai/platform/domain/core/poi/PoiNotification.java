package com.sankuai.waimai.platform.domain.core.poi;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A notice a shop shows on its pages; type 7 says the shop is busy.
 */
public class PoiNotification implements Serializable {
    public int type;
    public String title;
    public String content;
    public String iconUrl;
    public String scheme;

    /**
     * The notices of a JSON array text; empty for null or malformed text.
     */
    public static ArrayList<PoiNotification> parseList(String json) {
        ArrayList<PoiNotification> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                PoiNotification notification = new PoiNotification();
                notification.type = item.optInt("type");
                notification.title = item.optString("title");
                notification.content = item.optString("content");
                notification.iconUrl = item.optString("icon_url");
                notification.scheme = item.optString("scheme");
                list.add(notification);
            }
        } catch (Exception e) {
            list.clear();
        }
        return list;
    }
}
