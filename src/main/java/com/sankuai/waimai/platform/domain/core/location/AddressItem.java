package com.sankuai.waimai.platform.domain.core.location;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A delivery address of the user: who receives, where (coordinates in millionths of a degree) and
 * its labels.
 */
public class AddressItem implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String userName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("gender")
    public int gender;
    @SerializedName("address")
    public String addrBrief;
    @SerializedName("house_number")
    public String addrBuildingNum;
    @SerializedName("latitude")
    public int lat;
    @SerializedName("longitude")
    public int lng;
    @SerializedName("category")
    public int category;
    @SerializedName("category_icon")
    public String categoryIcon;
    @SerializedName("categories")
    public List<AddressCategory> categories;
    @SerializedName("guide_text")
    public String guideText;
    @SerializedName("related_id")
    public long relatedId;
    @SerializedName("recommend_type")
    public int recommendType;
    @SerializedName("ab_strategy")
    public String abStrategy;
    @SerializedName("address_tip_reason")
    public String addressTipReason;
    @SerializedName("distance")
    public String distance;

    public AddressItem() {
    }

    /** An address from its JSON; a null object gives an empty address. */
    public AddressItem(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optLong("id");
        userName = json.optString("name");
        phone = json.optString("phone");
        gender = json.optInt("gender");
        addrBrief = json.optString("address");
        addrBuildingNum = json.optString("house_number");
        lat = json.optInt("latitude");
        lng = json.optInt("longitude");
        category = json.optInt("category");
        categoryIcon = json.optString("category_icon");
        guideText = json.optString("guide_text");
        relatedId = json.optLong("related_id");
        recommendType = json.optInt("recommend_type");
        abStrategy = json.optString("ab_strategy");
        addressTipReason = json.optString("address_tip_reason");
        distance = json.optString("distance");
        JSONArray array = json.optJSONArray("categories");
        if (array != null) {
            categories = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    AddressCategory addressCategory = new AddressCategory();
                    addressCategory.category = item.optInt("category");
                    addressCategory.name = item.optString("name");
                    categories.add(addressCategory);
                }
            }
        }
    }

    public double getDoubleLat() {
        return lat / 1000000.0;
    }

    public double getDoubleLng() {
        return lng / 1000000.0;
    }
}
