package com.sankuai.waimai.business.order.api.submit.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A discount line of a checkout or an order: its name, amount text and optional switch. */
public class DiscountItem implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("info")
    public String info;
    @SerializedName("info_highlight")
    public boolean infoHighlight;
    @SerializedName("icon_url")
    public String icon_url;
    @SerializedName("coupon_sign")
    public String couponSign;
    @SerializedName("activity_tip")
    public String activityTip;
    @SerializedName("radio_info")
    public RadioInfo redioInfo;
    @SerializedName("collect_order_stage_preview")
    public CollectOrder collectOrderStagePreview;

    public static List<DiscountItem> fromJsonArray(JSONArray array) {
        List<DiscountItem> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            DiscountItem item = new DiscountItem();
            item.id = object.optLong("id");
            item.name = object.optString("name");
            item.info = object.optString("info");
            item.infoHighlight = object.optBoolean("info_highlight");
            item.icon_url = object.optString("icon_url");
            item.couponSign = object.optString("coupon_sign");
            item.activityTip = object.optString("activity_tip");
            list.add(item);
        }
        return list;
    }

    /** The on/off switch of a discount the user may decline: checkState 1 on, 2 off, 0 fixed. */
    public static class RadioInfo implements Serializable {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("check_state")
        public int checkState;
    }
}
