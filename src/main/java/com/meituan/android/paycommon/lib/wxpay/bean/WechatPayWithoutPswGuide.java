package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * After paying, the offer to pay by WeChat without a password from now on: its texts, its
 * agreement, and the page where WeChat signs the agreement.
 */
@JsonBean
public class WechatPayWithoutPswGuide implements Serializable {

    private static final long serialVersionUID = 330038527332288455L;

    private String title;
    private String content;
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("agreement_text")
    private String agreementText;
    @SerializedName("agreement_url")
    private String agreementUrl;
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

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getGuideUrl() {
        return guideUrl;
    }
}
