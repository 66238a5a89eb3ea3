package com.meituan.android.payaccount.deductpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The detail page of an auto-deduct agreement.
 */
@JsonBean
public class DeductDetailPage implements Serializable {

    @SerializedName("deduct_detail")
    private DeductDetailInfo deductDetailInfo;

    public DeductDetailInfo getDeductDetailInfo() {
        return deductDetailInfo;
    }
}
