package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An agreement shown as "prefix《name》", opening its page.
 */
@JsonBean
public class Agreement implements Serializable {

    private static final long serialVersionUID = 552826710592523839L;

    @SerializedName("agreement_prefix")
    private String agreementPrefix;
    @SerializedName("agreement_name")
    private String agreementName;
    @SerializedName("agreement_url")
    private String agreementUrl;

    public String getAgreementPrefix() {
        return agreementPrefix;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }
}
