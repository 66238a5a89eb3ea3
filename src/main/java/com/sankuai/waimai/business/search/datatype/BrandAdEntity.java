package com.sankuai.waimai.business.search.datatype;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.search.statistics.StatisticsEntity;

/**
 * The brand's direct card above the search results; serviceType 0 means none.
 */
public class BrandAdEntity extends StatisticsEntity {
    @SerializedName("service_type")
    public int serviceType;
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("brand_url")
    public String brandUrl;
    @SerializedName("click_url")
    public String clickUrl;
    public boolean exposed;
}
