package com.sankuai.waimai.business.restaurant.comment.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.foundation.utils.GsonHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The services a shop offers (shown on the goods detail page): name, description and icon each.
 */
public class PoiService implements Serializable {
    public ArrayList<PoiServiceItem> mPoiServiceList;

    public static class PoiServiceItem implements Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;
        @SerializedName("icon_url")
        public String iconUrl;
    }

    public void parseJson(JSONObject jsonObject) {
        JSONArray list = jsonObject == null ? null : jsonObject.optJSONArray("poi_service_list");
        if (list != null) {
            mPoiServiceList = GsonHolder.getGson().fromJson(list.toString(),
                    new TypeToken<ArrayList<PoiServiceItem>>() { }.getType());
        }
    }
}
