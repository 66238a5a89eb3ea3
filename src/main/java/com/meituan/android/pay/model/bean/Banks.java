package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/** The banks a card can be added from, debit and credit, and why credit cards can't be, if so. */
@JsonBean
public class Banks implements Serializable {

    private static final long serialVersionUID = 3406210826434318315L;

    private List<BankCard> credit;
    private List<BankCard> debit;
    @SerializedName("no_credit")
    private boolean noCredit;
    @SerializedName("credit_desc")
    private String creditDesc;

    public List<BankCard> getCredit() {
        return credit;
    }

    public List<BankCard> getDebit() {
        return debit;
    }

    public boolean isNoCredit() {
        return noCredit;
    }

    public String getCreditDesc() {
        return creditDesc;
    }
}
