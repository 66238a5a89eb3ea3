package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A pay type of the pay code page with its sub pay types and pay code tokens.
 */
@JsonBean
public class PayInfo implements Serializable {
    @SerializedName("pay_type")
    private String payType;
    private String name;
    private String icon;
    @SerializedName("pay_sub_type_list")
    private ArrayList<PaySubType> paySubTypeList;
    @SerializedName("paycode_tokens")
    private String[] paycodeTokens;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<PaySubType> getPaySubTypeList() {
        return paySubTypeList;
    }

    public String[] getPaycodeTokens() {
        return paycodeTokens;
    }
}
