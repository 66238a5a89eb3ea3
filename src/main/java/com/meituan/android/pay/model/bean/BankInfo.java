package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * A step of the pay and bind-card flow as the pay server answers it: the banks to choose from
 * and the order's amount, or the fields the bank asks for (with a message to confirm first, if
 * any), or a message whose two buttons open links; where the choice or the fields are submitted;
 * or the flow's end (with a message to close, if any).
 */
@JsonBean
public class BankInfo implements Serializable {

    private static final long serialVersionUID = 7325216730781254421L;

    private Banks banks;
    @SerializedName("order_money")
    private double orderMoney;
    @SerializedName("submit_url")
    private String submitUrl;
    private List<BankFactor> factors;
    private String message;
    private List<ConfirmButton> buttons;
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

    public List<BankFactor> getFactors() {
        return factors;
    }

    public String getMessage() {
        return message;
    }

    public List<ConfirmButton> getButtons() {
        return buttons;
    }

    public boolean isFinished() {
        return finished;
    }
}
