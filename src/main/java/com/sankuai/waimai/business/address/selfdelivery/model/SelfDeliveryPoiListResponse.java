package com.sankuai.waimai.business.address.selfdelivery.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.selfDelivery.SelfDeliveryPoi;

import java.util.List;

/**
 * 自提地图页的门店列表
 */
public class SelfDeliveryPoiListResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("poi_list")
    public List<SelfDeliveryPoi> poiList;
}
