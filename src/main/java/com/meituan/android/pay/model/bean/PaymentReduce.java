package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The discounts of a payment, with and without the balance used.
 */
@JsonBean
public class PaymentReduce implements Serializable {

    private static final long serialVersionUID = 155093036975651602L;

    @SerializedName("no_balance_reduce")
    private ReduceInfo noBalanceReduceInfo;

    public ReduceInfo getNoBalanceReduceInfo() {
        return noBalanceReduceInfo;
    }

    public boolean canUseDiscountWithoutBalance() {
        return noBalanceReduceInfo != null && noBalanceReduceInfo.isAvailableReduce();
    }
}
