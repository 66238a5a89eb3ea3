package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Flash pay: the order paid in one step with the card shown, after an optional offer (guide "A"
 * or "B") and an optional password-free guide.
 */
@JsonBean
public class FlashPay implements Serializable {

    private static final long serialVersionUID = 726554287349283669L;

    @SerializedName("pay_name")
    private String payName;
    @SerializedName("pay_money")
    private float payMoney;
    @SerializedName("guide_type")
    private String guideType;
    @SerializedName("guide_title")
    private String guideTitle;
    @SerializedName("guide_content")
    private String guideContent;
    @SerializedName("nopsw_guide")
    private NoPswGuide noPswGuide;

    public String getPayName() {
        return payName;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public String getGuideType() {
        return guideType;
    }

    public String getGuideTitle() {
        return guideTitle;
    }

    public String getGuideContent() {
        return guideContent;
    }

    public NoPswGuide getNoPswGuide() {
        return noPswGuide;
    }
}
