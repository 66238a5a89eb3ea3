package com.sankuai.waimai.platform.domain.core.goods;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A reminder shown with a goods, such as a limit per order.
 */
public class GoodsRemind implements Serializable {
    public String title;
    public String content;

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        title = json.optString("title");
        content = json.optString("content");
    }
}
