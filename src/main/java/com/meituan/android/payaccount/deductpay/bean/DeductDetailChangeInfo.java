package com.meituan.android.payaccount.deductpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The answer to changing an auto-deduct agreement's card: result is "true" when it was changed.
 */
@JsonBean
public class DeductDetailChangeInfo implements Serializable {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
