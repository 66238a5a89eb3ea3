package com.sankuai.waimai.globalcart.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.globalcart.model.GlobalCart;

import java.io.Serializable;

/**
 * A shop's result in a cart sync: its cart as the server has it, or invalid when it is gone.
 */
public class GlobalCartCheckResponse implements Serializable {

    public static class PoiCartResult implements Serializable {
        @SerializedName("wm_poi_id")
        public long poiId;
        @SerializedName("invalid")
        public boolean invalid;
        @SerializedName("cart")
        public GlobalCart cart;
    }
}
