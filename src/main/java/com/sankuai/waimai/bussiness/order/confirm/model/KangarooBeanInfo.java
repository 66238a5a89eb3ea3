package com.sankuai.waimai.bussiness.order.confirm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The virtual coins ("kangaroo beans") the user may spend on the order. */
public class KangarooBeanInfo implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
    @SerializedName("price")
    public String price;
    @SerializedName("count")
    public int count;
    @SerializedName("selected")
    public boolean selected;
    @SerializedName("visible")
    public boolean visible;
    @SerializedName("position")
    public int position;
    @SerializedName("jump_url")
    public String jumpUrl;
}
