package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The parameters of a pay code payment verification.
 */
@JsonBean
public class VerifyPayRequestBean implements Serializable {
    private String tradeno;
    @SerializedName("pay_token")
    private String payToken;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("bank_card")
    private String bankCard;
    @SerializedName("callback_url")
    private String callbackUrl;
    @SerializedName("paycode_token")
    private String paycodeToken;
    @SerializedName("paycode_qtoken")
    private String paycodeQtoken;
    @SerializedName("verify_token")
    private String verifyToken;

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getPaycodeToken() {
        return paycodeToken;
    }

    public void setPaycodeToken(String paycodeToken) {
        this.paycodeToken = paycodeToken;
    }

    public String getPaycodeQtoken() {
        return paycodeQtoken;
    }

    public void setPaycodeQtoken(String paycodeQtoken) {
        this.paycodeQtoken = paycodeQtoken;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }
}
