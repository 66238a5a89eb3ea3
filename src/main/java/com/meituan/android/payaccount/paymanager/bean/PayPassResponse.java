package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The pay settings page's data for one user: whether fingerprint pay is on, the extra entries the
 * server adds and an agreement the user still has to confirm. It is kept per user between visits.
 */
@JsonBean
public class PayPassResponse implements Serializable {
    private static final long serialVersionUID = 3460987120385526721L;

    @SerializedName("user_id")
    private String userId;
    @SerializedName("fingerprint_pay_on")
    private boolean fingerprintPayOn;
    @SerializedName("additional_settings")
    private ArrayList<AdditionalSetting> additionalSettings;
    @SerializedName("supplement_agreement")
    private SupplementAgreementInfo supplementAgreement;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isFingerprintPayOn() {
        return fingerprintPayOn;
    }

    public ArrayList<AdditionalSetting> getAdditionalSettings() {
        return additionalSettings;
    }

    public SupplementAgreementInfo getSupplementAgreement() {
        return supplementAgreement;
    }
}
