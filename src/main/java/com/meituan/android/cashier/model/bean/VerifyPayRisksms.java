package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The SMS check that a risky payment asks for.
 */
@JsonBean
public class VerifyPayRisksms implements Serializable {

    private static final long serialVersionUID = 382039747459628050L;

    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("page_title")
    private String pageTitle;
    private String mobile;

    public String getPageTip() {
        return pageTip;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getMobile() {
        return mobile;
    }
}
