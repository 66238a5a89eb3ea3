package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.CardInfo;
import com.meituan.android.pay.model.bean.Icon;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Sub pay type of a pay type in the pay code page (a bank card, balance, ...).
 */
@JsonBean
public class PaySubType implements Serializable {
    @SerializedName("pay_type")
    private String payType;
    private String name;
    private Icon icon;
    private String status;
    @SerializedName("status_info")
    private String statusInfo;
    @SerializedName("card_info")
    private CardInfo cardInfo;
    @SerializedName("paycode_tokens")
    private String[] paycodeTokens;
    private boolean selected;

    public String getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public String[] getPaycodeTokens() {
        return paycodeTokens;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
