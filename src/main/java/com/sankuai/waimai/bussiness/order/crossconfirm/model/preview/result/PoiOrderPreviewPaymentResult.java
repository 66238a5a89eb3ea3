package com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.submit.model.PaymentItem;

import java.io.Serializable;
import java.util.List;

/** The pay types a checkout preview offers. */
public class PoiOrderPreviewPaymentResult implements Serializable {
    @SerializedName("default_pay_type")
    public int defaultPayType = 1;
    @SerializedName("pay_type_tip")
    public String payTypeTip;
    @SerializedName("payment_detail")
    public List<PaymentItem> paymentDetail;
}
