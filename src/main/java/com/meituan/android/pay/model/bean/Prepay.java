package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The prepay plan the pay server offers: plan 1 asks the user first (the prompt), plan 2 is set
 * up at once (the success page).
 */
@JsonBean
public class Prepay implements Serializable {

    private static final long serialVersionUID = 3395641290472391827L;

    @SerializedName("plan_type")
    private int planType;

    public int getPlanType() {
        return planType;
    }

    public boolean isPlanFirst() {
        return planType == 1;
    }

    public boolean isPlanSecond() {
        return planType == 2;
    }
}
