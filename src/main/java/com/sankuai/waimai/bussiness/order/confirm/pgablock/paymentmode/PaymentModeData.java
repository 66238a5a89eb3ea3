package com.sankuai.waimai.bussiness.order.confirm.pgablock.paymentmode;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.submit.model.PaymentItem;
import com.sankuai.waimai.bussiness.order.confirm.model.PayConfirmModel;

import java.io.Serializable;
import java.util.List;

/** The pay-type block of the checkout: the pay types, the chosen one, and the quick-pay offer. */
public class PaymentModeData implements Serializable {
    @SerializedName("pay_type")
    public int payType = 1;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("payment_items")
    public List<PaymentItem> paymentItems;
    @SerializedName("pay_confirm_model")
    public PayConfirmModel payConfirmModel;
    @SerializedName("quick_pay_info")
    public QuickPayInfo quickPayInfo;

    public static class QuickPayInfo implements Serializable {
        @SerializedName("title")
        public String title;
    }
}
