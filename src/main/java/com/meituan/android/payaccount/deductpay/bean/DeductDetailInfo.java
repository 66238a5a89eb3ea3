package com.meituan.android.payaccount.deductpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An auto-deduct agreement: its name, when it was opened, its type (2 when it pays by a card the user can change) and its pay-mode text.
 */
@JsonBean
public class DeductDetailInfo implements Serializable {

    @SerializedName("deduct_name")
    private String deductName;
    @SerializedName("open_time")
    private String openTime;
    @SerializedName("type")
    private int type;
    @SerializedName("pay_mode_text")
    private String payModeText;

    public String getDeductName() {
        return deductName;
    }

    public String getOpenTime() {
        return openTime;
    }

    public int getType() {
        return type;
    }

    public String getPayModeText() {
        return payModeText;
    }
}
