package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The pay code page: title, pay types, menu, open guide and polling intervals.
 */
@JsonBean
public class BarcodePageInfo implements Serializable {
    private String title;
    private String guide;
    @SerializedName("user_class")
    private String userClass;
    @SerializedName("select_pay_type")
    private String selectPayType;
    @SerializedName("query_token")
    private String queryToken;
    @SerializedName("query_interval")
    private int queryInterval;
    @SerializedName("refresh_interval")
    private int refreshInterval;
    private ArrayList<Menu> menu;
    @SerializedName("pay_infos")
    private ArrayList<PayInfo> payInfos;
    @SerializedName("open_info")
    private ArrayList<OpenInfo> openInfo;

    public String getTitle() {
        return title;
    }

    public String getGuide() {
        return guide;
    }

    public String getUserClass() {
        return userClass;
    }

    public String getSelectPayType() {
        return selectPayType;
    }

    public String getQueryToken() {
        return queryToken;
    }

    public int getQueryInterval() {
        return queryInterval;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public ArrayList<Menu> getMenu() {
        return menu;
    }

    public ArrayList<PayInfo> getPayInfos() {
        return payInfos;
    }

    public ArrayList<OpenInfo> getOpenInfo() {
        return openInfo;
    }
}
