/*
 * Holds order-state data that Gson maps from JSON, with snake_case keys bound to camelCase fields
 * through @SerializedName. The ACTION_* constants name string values to compare with the action
 * field. The other fields carry URLs, tokens, the trade number, WeChat guide data and error
 * details. Apart from getters and setters there is no logic, so no field is checked, trimmed or
 * defaulted beyond Java's own defaults.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.barcodecashier.push.entity.ErrorInfo;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswGuide;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class OrderState implements Serializable {
    /**
     * Nothing here enforces these values; getAction may return any string or null.
     */
    public static final String ACTION_FAIL = "fail";
    public static final String ACTION_NOT_EXISTS = "notExists";
    public static final String ACTION_SUCCESS = "success";
    public static final String ACTION_TO_THIRD_PAY = "toThirdPay";
    public static final String ACTION_VERIFY = "verify";
    public static final String ACTION_WAITING = "waiting";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serial version keeps serialized instances readable across recompiles, as long as
     * fields change only in compatible ways.
     */
    private static final long serialVersionUID = 5784954776500574181L;
    private String action;
    @SerializedName("callback_url")
    private String callbackUrl;
    private BarcodeError error;
    @SerializedName("order_detail")
    private String orderDetail;
    @SerializedName("pay_token")
    private String payToken;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("paycode_qtoken")
    private String paycodeQtoken;
    @SerializedName("paycode_token")
    private String paycodeToken;
    @SerializedName("tradeno")
    private String tradeNo;
    /**
     * Distinct from callbackUrl and verifyUrl; each of the three is bound to its own JSON key.
     */
    private String url;
    @SerializedName("verify_url")
    private String verifyUrl;
    @SerializedName("wxnp_guide")
    private WechatPayWithoutPswGuide wechatPayWithoutPswGuide;
    /**
     * Public, unlike most fields, so it can be read or written directly as well as through its
     * accessors.
     */
    @SerializedName("wxnppay_fail")
    public ErrorInfo wxnpPayFail;
    /**
     * A primitive boolean, so a response without this key leaves it false.
     */
    @SerializedName("wxpay_with_guide")
    public boolean wxpayWithGuide;

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVerifyUrl() {
        return this.verifyUrl;
    }

    public void setVerifyUrl(String verifyUrl) {
        this.verifyUrl = verifyUrl;
    }

    public String getCallbackUrl() {
        return this.callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getOrderDetail() {
        return this.orderDetail;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    public String getTradeNo() {
        return this.tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getPayToken() {
        return this.payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getPayType() {
        return this.payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ErrorInfo getWxnpPayFail() {
        return this.wxnpPayFail;
    }

    public void setWxnpPayFail(ErrorInfo errorInfo) {
        this.wxnpPayFail = errorInfo;
    }

    public WechatPayWithoutPswGuide getWechatPayWithoutPswGuide() {
        return this.wechatPayWithoutPswGuide;
    }

    public void setWechatPayWithoutPswGuide(WechatPayWithoutPswGuide wechatPayWithoutPswGuide) {
        this.wechatPayWithoutPswGuide = wechatPayWithoutPswGuide;
    }

    public boolean isWxpayWithGuide() {
        return this.wxpayWithGuide;
    }

    public void setWxpayWithGuide(boolean wxpayWithGuide) {
        this.wxpayWithGuide = wxpayWithGuide;
    }

    /**
     * Null when the mapped JSON held no error object, since the field has no initializer.
     */
    public BarcodeError getError() {
        return this.error;
    }

    public void setError(BarcodeError barcodeError) {
        this.error = barcodeError;
    }

    public String getPaycodeToken() {
        return this.paycodeToken;
    }

    public void setPaycodeToken(String paycodeToken) {
        this.paycodeToken = paycodeToken;
    }

    public String getPaycodeQtoken() {
        return this.paycodeQtoken;
    }

    public void setPaycodeQtoken(String paycodeQtoken) {
        this.paycodeQtoken = paycodeQtoken;
    }
}
