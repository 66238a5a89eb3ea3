package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An agreement a payment asks the user to accept: "prefix《name》", and its page.
 */
@JsonBean
public class Agreement implements Serializable {

    private static final long serialVersionUID = 75363450187942419L;

    @SerializedName("agreement_prefix")
    private String agreementPrefix;
    private String name;
    private String url;

    public String getAgreementPrefix() {
        return agreementPrefix;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
