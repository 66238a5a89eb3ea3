package com.sankuai.waimai.business.order.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A tableware (diners) choice of the checkout: count 99 stands for "no tableware". */
public class DinersOption implements Serializable {
    @SerializedName("count")
    public int count;
    @SerializedName("description")
    public String description;
    @SerializedName("green_life_tip")
    public String greenLifeTip;
}
