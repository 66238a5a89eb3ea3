package com.sankuai.waimai.addrsdk.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "address" query parameter of an edit link: the address to edit, the page token, the
 * address type and the user's phones.
 */
public class QueryAddressBean {
    @SerializedName("address")
    private AddressBean bean;
    @SerializedName("extra")
    private String extra;
    @SerializedName("type")
    private int type;
    @SerializedName("phone_list")
    private ArrayList<String> phoneList;

    public AddressBean getBean() {
        return bean;
    }

    public String getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }

    public ArrayList<String> getPhoneList() {
        return phoneList;
    }
}
