package com.meituan.android.payaccount.bankcardmanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paybase.widgets.actionsheetdialog.ActionItem;

import java.io.Serializable;
import java.util.List;

/**
 * A bound bank card's detail page: the card's name, its services and the actions its "more" sheet
 * offers.
 */
@JsonBean
public class BankCardDetail implements Serializable {
    private static final long serialVersionUID = 2230712840652931577L;

    @SerializedName("card_name")
    private String cardName;
    @SerializedName("services")
    private List<ServiceInfo> services;
    @SerializedName("actions")
    private List<ActionItem> actions;

    public String getCardName() {
        return cardName;
    }

    public List<ServiceInfo> getServices() {
        return services;
    }

    public List<ActionItem> getActions() {
        return actions;
    }
}
