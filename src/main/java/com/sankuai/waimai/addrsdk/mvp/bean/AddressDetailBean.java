package com.sankuai.waimai.addrsdk.mvp.bean;

import com.google.gson.annotations.SerializedName;

public class AddressDetailBean {
    @SerializedName("address")
    private AddressBean addressBean;

    public AddressBean getAddressBean() {
        return addressBean;
    }
}
