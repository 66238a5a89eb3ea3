package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * After paying, the offer to pay by WeChat without a password from now on: its texts and the
 * page where WeChat signs the agreement.
 */
@JsonBean
public class WechatPayWithoutPswGuide implements Serializable {

    private static final long serialVersionUID = 645713607363384709L;

    private String title;
    private String content;
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("agreement_text")
    private String agreementText;
    @SerializedName("guide_url")
    private String guideUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getAgreementText() {
        return agreementText;
    }

    public String getGuideUrl() {
        return guideUrl;
    }
}
