package com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A coded choice with its text, such as what to do when a product is out of stock. */
public class CodeDesc implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("desc")
    public String desc;
}
