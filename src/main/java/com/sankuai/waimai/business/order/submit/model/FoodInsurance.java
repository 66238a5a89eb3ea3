package com.sankuai.waimai.business.order.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The food-safety insurance offered on the checkout. */
public class FoodInsurance implements Serializable {
    @SerializedName("insurance_name")
    public String insuranceName;
    @SerializedName("insurance_icon")
    public String insuranceIcon;
    @SerializedName("insurance_detail_url")
    public String insuranceDetailUrl;
    @SerializedName("purchase_desc")
    public String purchaseDesc;
    @SerializedName("description")
    public String description;
}
