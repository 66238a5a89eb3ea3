package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The voiceprint agreement the user agrees to before recording: the page's tip, the button's text
 * and the agreement's name and link.
 */
@JsonBean
public class AgreementPageData implements Serializable {
    private static final long serialVersionUID = 3093725461740318532L;

    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("button_txt")
    private String buttonTxt;
    @SerializedName("agreement_name")
    private String agreementName;
    @SerializedName("agreement_url")
    private String agreementUrl;

    public String getPageTip() {
        return pageTip;
    }

    public String getButtonTxt() {
        return buttonTxt;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }
}
