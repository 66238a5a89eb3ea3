package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;

/** The data of the checkout's delivery block: the preview's delivery info and the page's data. */
public class DeliveryViewModel extends BlockViewModel<DeliveryInfo> {
    public final DeliveryData deliveryData = new DeliveryData();

    /** What the delivery view shows: the delivery info (its viewHolder) with the page's data. */
    public static class DeliveryData {
        public Object pageInfo;
        public Object orderData;
        public DeliveryInfo viewHolder;
    }

    public DeliveryInfo getDeliveryInfo() {
        return data;
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        deliveryData.viewHolder = data;
    }
}
