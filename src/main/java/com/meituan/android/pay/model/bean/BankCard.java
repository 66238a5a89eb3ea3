package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A bank on the bank list: its name and initial (for the letter index), whether it is a hot bank,
 * the most it pays at once, and whether it can't be used now.
 */
@JsonBean
public class BankCard implements Serializable {

    private static final long serialVersionUID = -2651043527453178871L;

    private String name;
    private String character;
    @SerializedName("is_hot")
    private boolean hot;
    private double amount;
    @SerializedName("error_status")
    private boolean errorStatus;
    @SerializedName("error_desc")
    private String errorDesc;
    @SerializedName("bank_type")
    private String bankType;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("card_type")
    private String cardType;

    public String getName() {
        return name;
    }

    public String getCharacter() {
        return character;
    }

    public boolean isHot() {
        return hot;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isErrorStatus() {
        return errorStatus;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getBankType() {
        return bankType;
    }

    public String getPayType() {
        return payType;
    }

    public String getCardType() {
        return cardType;
    }
}
