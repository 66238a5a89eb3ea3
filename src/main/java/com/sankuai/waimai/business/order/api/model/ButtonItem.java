package com.sankuai.waimai.business.order.api.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An order button (order list and order detail): its code, title, link and icon, and the
 * sub-labels that an action dialog lists.
 */
public class ButtonItem implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("title")
    public String title;
    @SerializedName("click_url")
    public String clickUrl;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("highlight")
    public int highLight;
    @SerializedName("sub_label_list")
    public List<SubLabel> mSubLabelList;

    public boolean isHighLight() {
        return highLight == 1;
    }

    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        code = jsonObject.optInt("code");
        title = jsonObject.optString("title");
        clickUrl = jsonObject.optString("click_url");
        iconUrl = jsonObject.optString("icon_url");
        highLight = jsonObject.optInt("highlight");
        JSONArray labels = jsonObject.optJSONArray("sub_label_list");
        if (labels != null) {
            mSubLabelList = new ArrayList<>();
            for (int i = 0; i < labels.length(); i++) {
                JSONObject label = labels.optJSONObject(i);
                if (label != null) {
                    SubLabel subLabel = new SubLabel();
                    subLabel.code = label.optInt("code");
                    subLabel.title = label.optString("title");
                    subLabel.desc = label.optString("desc");
                    subLabel.clickUrl = label.optString("click_url");
                    mSubLabelList.add(subLabel);
                }
            }
        }
    }

    /** An entry of a button's action dialog; code 2028 is its header. */
    public static class SubLabel implements Serializable {
        @SerializedName("code")
        public int code;
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        @SerializedName("click_url")
        public String clickUrl;
    }
}
