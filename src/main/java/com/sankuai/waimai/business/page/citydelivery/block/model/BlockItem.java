package com.sankuai.waimai.business.page.citydelivery.block.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One shopping area (商圈) of the city-delivery header's row ("trade_area" of the channel info):
 * its id and kind open its list, its name is shown.
 */
public class BlockItem implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;
}
