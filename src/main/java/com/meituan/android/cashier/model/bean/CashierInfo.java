/*
 * Gson-mapped, Serializable container for a response that splits into a "wallet" Cashier, a
 * "common" Cashier and a "flashpay" FlashPay block. Gson leaves a field null when its key is
 * absent, so callers must check each getter's result before using it.
 */
package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class CashierInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed stream id; changing it breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 5641009440287621547L;

    @SerializedName("wallet")
    private Cashier wallet;

    @SerializedName("common")
    private Cashier common;

    @SerializedName("flashpay")
    private FlashPay flashPay;

    public FlashPay getFlashPay() {
        return flashPay;
    }

    public void setFlashPay(FlashPay flashPay) {
        this.flashPay = flashPay;
    }

    public Cashier getCommon() {
        return common;
    }

    public void setCommon(Cashier common) {
        this.common = common;
    }

    public Cashier getWallet() {
        return wallet;
    }

    public void setWallet(Cashier wallet) {
        this.wallet = wallet;
    }
}
