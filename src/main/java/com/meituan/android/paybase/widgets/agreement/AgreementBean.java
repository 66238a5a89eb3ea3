package com.meituan.android.paybase.widgets.agreement;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An agreement as a view shows it.
 */
@JsonBean
public class AgreementBean implements Serializable {

    private static final long serialVersionUID = 928914826137411033L;

    @SerializedName("agreement_prefix")
    private String agreementPrefix;
    private String name;
    private String url;
    @SerializedName("can_check")
    private boolean canCheck;

    public String getAgreementPrefix() {
        return agreementPrefix;
    }

    public void setAgreementPrefix(String agreementPrefix) {
        this.agreementPrefix = agreementPrefix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }
}
