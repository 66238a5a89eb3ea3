package com.meituan.android.payaccount.bankcardmanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay server's word before a card is unbound: what to tell the user, and whether it is a
 * foreign card.
 */
@JsonBean
public class UnbindBankCardInfo implements Serializable {
    private static final long serialVersionUID = 7353082157610826641L;

    @SerializedName("tip")
    private String tip;
    @SerializedName("foreign_card")
    private boolean foreignCard;

    public String getTip() {
        return tip;
    }

    public boolean isForeignCard() {
        return foreignCard;
    }
}
