package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The Meituan pay page to open for the order.
 */
@JsonBean
public class MTPaymentURL implements Serializable {

    private static final long serialVersionUID = 862266840973417557L;

    private String url;
    @SerializedName("overload_info")
    private OverLoadInfo overLoadInfo;

    public String getUrl() {
        return url;
    }

    public OverLoadInfo getOverLoadInfo() {
        return overLoadInfo;
    }
}
