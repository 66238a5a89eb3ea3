package com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The preview of a multi-shop checkout: one result per shop. */
public class MultiPoiOrderPreviewResult implements Serializable {
    @SerializedName("poi_orders")
    public List<PoiOrderPreviewResult> poiOrders;
}
