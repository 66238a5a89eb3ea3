package com.sankuai.waimai.addrsdk.mvp.bean;

import com.google.gson.annotations.SerializedName;

public class DeleteAddressResultBean {
    @SerializedName("address_view_id")
    private String addressViewId;

    public String getAddressViewId() {
        return addressViewId;
    }
}
