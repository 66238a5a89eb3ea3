package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A bank card as a payment shows it: the bank and the card's tail number.
 */
@JsonBean
public class CardInfo implements Serializable {

    private static final long serialVersionUID = 126355697038625151L;

    @SerializedName("bank_card")
    private String bankCard;
    @SerializedName("name_ext")
    private String nameExt;

    public String getBankCard() {
        return bankCard;
    }

    public String getNameExt() {
        return nameExt;
    }
}
