package com.sankuai.waimai.addrsdk.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One administrative part of a search result, as the search API sends it.
 */
public class AddressInfo implements Serializable {
    @SerializedName("admin_code")
    public String adminCode;
    @SerializedName("admin_level")
    public String adminLevel;
    @SerializedName("level_desc")
    public String levelDesc;
    @SerializedName("name")
    public String name;
}
