package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The answer to opening the pay code: what to do next.
 */
@JsonBean
public class PreOpenResult implements Serializable {
    private String action;
    @SerializedName("verify_url")
    private String verifyUrl;

    public String getAction() {
        return action;
    }

    public String getVerifyUrl() {
        return verifyUrl;
    }
}
