package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The cashier the server routes an order to: a downgrade URL, or the cashier data and its type
 * ("flashpay", "common" or the wallet), with a warning for rooted devices.
 */
@JsonBean
public class RouteInfo implements Serializable {

    private static final long serialVersionUID = 323677341451345154L;

    @SerializedName("root_desc")
    private String rootDesc;
    private String url;
    @SerializedName("cashier_info")
    private CashierInfo cashierInfo;
    @SerializedName("cashier_type")
    private String cashierType;

    public String getRootDesc() {
        return rootDesc;
    }

    public String getUrl() {
        return url;
    }

    public CashierInfo getCashierInfo() {
        return cashierInfo;
    }

    public String getCashierType() {
        return cashierType;
    }
}
