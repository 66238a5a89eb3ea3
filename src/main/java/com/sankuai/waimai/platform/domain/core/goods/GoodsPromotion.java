package com.sankuai.waimai.platform.domain.core.goods;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The promotion shown with a goods: its text, label picture (with size) and the color of the sku
 * info.
 */
public class GoodsPromotion implements Serializable {
    public String promotionTxt;
    public String activityText;
    public String additionText;
    public String labelPic;
    public int width;
    public int height;
    public String skuInfoColor;

    public void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        promotionTxt = json.optString("promotion_txt");
        activityText = json.optString("activity_text");
        additionText = json.optString("addition_text");
        labelPic = json.optString("label_pic");
        width = json.optInt("width");
        height = json.optInt("height");
        skuInfoColor = json.optString("sku_info_color");
    }
}
