package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Where WeChat signs the password-free agreement.
 */
@JsonBean
public class WxNoPassSign implements Serializable {

    private static final long serialVersionUID = 505124158153438974L;

    @SerializedName("sign_url")
    private String signUrl;

    public String getSignUrl() {
        return signUrl;
    }
}
