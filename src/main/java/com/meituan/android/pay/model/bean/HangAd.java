package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * An ad shown beside a card: its label and icon, and the campaign it belongs to.
 */
@JsonBean
public class HangAd implements Serializable {

    private static final long serialVersionUID = 311731108143954282L;

    private String label;
    private String icon;
    @SerializedName("active_id")
    private String activeId;
    @SerializedName("strategy_name")
    private String strategyName;

    public String getLabel() {
        return label;
    }

    public String getIcon() {
        return icon;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getStrategyName() {
        return strategyName;
    }
}
