package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Paying part with points: the text, whether it is switched on, and its agreement.
 */
@JsonBean
public class PointLabel implements Serializable {

    private static final long serialVersionUID = 466679986798625518L;

    private String content;
    @SerializedName("point_use_switch")
    private boolean pointUseSwitch;
    private Agreement agreement;

    public String getContent() {
        return content;
    }

    public boolean isPointUseSwitch() {
        return pointUseSwitch;
    }

    public void setPointUseSwitch(boolean pointUseSwitch) {
        this.pointUseSwitch = pointUseSwitch;
    }

    public Agreement getAgreement() {
        return agreement;
    }
}
