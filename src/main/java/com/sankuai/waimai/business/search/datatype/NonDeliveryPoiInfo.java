package com.sankuai.waimai.business.search.datatype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The row that tells of shops that do not deliver to this address.
 */
public class NonDeliveryPoiInfo implements Serializable {
    @SerializedName("poi_non_pic")
    public String poiNonPic;
    @SerializedName("poi_non_content")
    public String poiNonContent;
}
