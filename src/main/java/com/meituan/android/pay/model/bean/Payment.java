package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paybase.widgets.label.Label;

import java.io.Serializable;
import java.util.List;

/**
 * One way to pay within Meituan pay: a bank card (bound or new), the balance, or another wallet
 * means; its state, labels, ads and discount.
 */
@JsonBean
public class Payment implements Serializable {

    private static final long serialVersionUID = 578838948516606209L;

    @SerializedName("pay_type")
    private String payType;
    private String name;
    private int status;
    @SerializedName("status_info")
    private String statusInfo;
    @SerializedName("submit_url")
    private String submitUrl;
    @SerializedName("campaign_ids")
    private String campaignIds;
    private Boolean selected;
    @SerializedName("card_info")
    private CardInfo cardInfo;
    @SerializedName("discounts")
    private PaymentReduce paymentDiscount;
    @SerializedName("point_label")
    private PointLabel pointLabel;
    private List<Label> labels;
    @SerializedName("hang_card_ads")
    private List<HangAd> hangCardAds;

    public String getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public String getCampaignIds() {
        return campaignIds;
    }

    public Boolean getSelected() {
        return selected;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public PaymentReduce getPaymentDiscount() {
        return paymentDiscount;
    }

    public PointLabel getPointLabel() {
        return pointLabel;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public List<HangAd> getHangCardAds() {
        return hangCardAds;
    }

    /** Status 1 (can't be used) or 4 (over its limit). */
    public boolean isPaymentAbnormal() {
        return status == 1 || status == 4;
    }

    public boolean isBalancePay() {
        return "balancepay".equals(payType);
    }
}
