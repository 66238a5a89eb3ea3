package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The password page's texts.
 */
@JsonBean
public class PasswordConfiguration implements Serializable {

    private static final long serialVersionUID = 108141664028575011L;

    @SerializedName("page_title")
    private String pageTitle;
    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("page_subtip")
    private String pageSubtip;

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageTip() {
        return pageTip;
    }

    public String getPageSubtip() {
        return pageSubtip;
    }
}
