package com.meituan.android.payaccount.deductpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The answer to closing an auto-deduct agreement: result is "true" when it was closed.
 */
@JsonBean
public class DeductDetailCloseInfo implements Serializable {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
