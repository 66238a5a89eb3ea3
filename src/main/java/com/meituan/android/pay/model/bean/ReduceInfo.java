package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A discount: whether it applies, and how much it takes off.
 */
@JsonBean
public class ReduceInfo implements Serializable {

    private static final long serialVersionUID = 399711730951608828L;

    @SerializedName("available_reduce")
    private boolean availableReduce;
    @SerializedName("reduce_money")
    private float reduceMoney;

    public boolean isAvailableReduce() {
        return availableReduce;
    }

    public float getReduceMoney() {
        return reduceMoney;
    }
}
