package com.sankuai.waimai.bussiness.order.confirm.preview.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A choice of the new-user bonus block (take the bonus now, or ...). */
public class NewUserRiskOptions implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("desc")
    public String desc;
}
