/*
 * Carries the payment items, the default pay type (starting at 1) and the tip text that the view
 * model fills.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.paymentmode;

import android.support.annotation.Nullable;

import com.sankuai.waimai.business.order.submit.model.PaymentItem;

import java.util.List;

public final class PaymentModeData {
    /**
     * Also the value the view model restores when its source data is null.
     */
    public int defaultPayType = 1;
    @Nullable
    public List<PaymentItem> paymentItems;
    @Nullable
    public String payTypeTip;
}
