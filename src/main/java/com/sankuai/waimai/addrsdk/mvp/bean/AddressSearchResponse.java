package com.sankuai.waimai.addrsdk.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the place search: the places found and the map service that found them.
 */
public class AddressSearchResponse {
    @SerializedName("source")
    public String source;
    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("pois")
        public List<PoiAddressBean> pois;
    }
}
