package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The parameters of a pay code request.
 */
@JsonBean
public class BarcodeInfoRequestBean implements Serializable {
    private String action;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("sub_pay_type")
    private String subPayType;
    @SerializedName("bank_card")
    private String bankCard;
    @SerializedName("query_token")
    private String queryToken;
    @SerializedName("seller_id")
    private String sellerId;
    @SerializedName("extra_info")
    private String extraInfo;
    @SerializedName("installed_apps")
    private int installedApps;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getSubPayType() {
        return subPayType;
    }

    public void setSubPayType(String subPayType) {
        this.subPayType = subPayType;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getQueryToken() {
        return queryToken;
    }

    public void setQueryToken(String queryToken) {
        this.queryToken = queryToken;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getInstalledApps() {
        return installedApps;
    }

    public void setInstalledApps(int installedApps) {
        this.installedApps = installedApps;
    }
}
