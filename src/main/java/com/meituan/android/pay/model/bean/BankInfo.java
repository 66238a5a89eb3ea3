package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A step of the pay and bind-card flow as the pay server answers it: the banks to choose from
 * and the order's amount, where the choice is submitted, or the flow's end.
 */
@JsonBean
public class BankInfo implements Serializable {

    private static final long serialVersionUID = 7325216730781254421L;

    private Banks banks;
    @SerializedName("order_money")
    private double orderMoney;
    @SerializedName("submit_url")
    private String submitUrl;
    @SerializedName("is_finished")
    private boolean finished;

    public Banks getBanks() {
        return banks;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public boolean isFinished() {
        return finished;
    }
}
