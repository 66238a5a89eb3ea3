package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.Promotion;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswGuide;

import java.io.Serializable;

/**
 * The answer to a pay request: the channel and its pay data (a URL or the channel's parameters),
 * or what stops it (overload, a password to enter), with the promotion and guide to show after.
 */
@JsonBean
public class PayResult implements Serializable {

    private static final long serialVersionUID = 603976643538259498L;

    @SerializedName("pay_type")
    private String payType;
    private String url;
    @SerializedName("overload_info")
    private OverLoadInfo overLoadInfo;
    @SerializedName("password_configuration")
    private PasswordConfiguration passwordConfiguration;
    @SerializedName("wechat_pay_without_psw_guide")
    private WechatPayWithoutPswGuide wechatPayWithoutPswGuide;
    private Promotion promotion;

    public String getPayType() {
        return payType;
    }

    public String getUrl() {
        return url;
    }

    public OverLoadInfo getOverLoadInfo() {
        return overLoadInfo;
    }

    public PasswordConfiguration getPasswordConfiguration() {
        return passwordConfiguration;
    }

    public WechatPayWithoutPswGuide getWechatPayWithoutPswGuide() {
        return wechatPayWithoutPswGuide;
    }

    public Promotion getPromotion() {
        return promotion;
    }
}
