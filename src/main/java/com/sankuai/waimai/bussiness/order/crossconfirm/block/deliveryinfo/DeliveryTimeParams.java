/*
 * Holds the delivery values that DeliveryTimeViewModel derives from the order preview and
 * DeliveryTimeBlock reads when fetching and showing times.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.deliveryinfo;

import android.support.annotation.Nullable;

import com.sankuai.waimai.business.order.submit.model.OrderDeliveryTipArea;

public final class DeliveryTimeParams {
    public int orderTagType;
    /**
     * -1 means no shop id; the view model writes -1 back whenever the preview or its poiInfo is
     * missing.
     */
    public long poiId = -1;
    public boolean preOrder;
    @Nullable
    public OrderDeliveryTipArea deliveryTipArea;
    @Nullable
    public String dateTypeTip;
    public int payType;
    @Nullable
    public String selectViewTime;
    public int type = 1;
    public boolean showTime;
    public int unixTime = 0;
    public boolean clickable = false;

    public DeliveryTimeParams() {
        this.payType = 1;
    }
}
