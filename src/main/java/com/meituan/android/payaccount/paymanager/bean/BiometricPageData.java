package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The biometric (fingerprint, voiceprint) settings' data of one user, kept between visits.
 */
@JsonBean
public class BiometricPageData implements Serializable {
    private static final long serialVersionUID = -2203511975006153846L;

    @SerializedName("user_id")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
