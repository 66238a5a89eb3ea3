package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The list of Meituan pay's payments to choose from: the bound cards, the one shown on the
 * cashier, and the page's notes.
 */
@JsonBean
public class MtPaymentListPage implements Serializable {

    private static final long serialVersionUID = 707454097899423799L;

    @SerializedName("payment_list")
    private List<Payment> mtPaymentList;
    @SerializedName("hung_card")
    private Payment hungCard;
    @SerializedName("bindcard_unavaliable_desc")
    private String bindcardUnavaliableDesc;
    @SerializedName("red_dot_tip")
    private String redDotTip;
    @SerializedName("change_card_promotion")
    private ChangeCardPromotionInfo changeCardPromotionInfo;

    public List<Payment> getMtPaymentList() {
        return mtPaymentList;
    }

    public Payment getHungCard() {
        return hungCard;
    }

    public String getBindcardUnavaliableDesc() {
        return bindcardUnavaliableDesc;
    }

    public String getRedDotTip() {
        return redDotTip;
    }

    public ChangeCardPromotionInfo getChangeCardPromotionInfo() {
        return changeCardPromotionInfo;
    }

    /** Whether no payment of the list can be used. */
    public boolean areAllPaymentsInvalid() {
        if (mtPaymentList == null || mtPaymentList.isEmpty()) {
            return true;
        }
        for (Payment payment : mtPaymentList) {
            if (payment != null && !payment.isPaymentAbnormal()) {
                return false;
            }
        }
        return true;
    }
}
