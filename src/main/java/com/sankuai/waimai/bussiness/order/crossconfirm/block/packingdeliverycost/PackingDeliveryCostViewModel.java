package com.sankuai.waimai.bussiness.order.crossconfirm.block.packingdeliverycost;

import android.support.annotation.NonNull;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.packingdeliverycost.PackingDeliveryCostModel;

/**
 * One shop's packing and delivery fees of the multi-shop checkout, from that shop's preview.
 */
public final class PackingDeliveryCostViewModel extends BlockViewModel<PackingDeliveryCostModel> {
    @NonNull
    final PackingDeliveryCostInfo info = new PackingDeliveryCostInfo();

    @Override
    public final void onDataChanged() {
        super.onDataChanged();
        this.info.isCrossConfirm = true;
        PackingDeliveryCostModel model = data != null ? data : new PackingDeliveryCostModel();
        this.info.boxTotalPrice = model.boxTotalPrice;
        this.info.boxPriceTypeTip = model.boxPriceTypeTip;
        this.info.boxActivityPreferential = model.boxActivityPreferential;
        this.info.shippingFee = model.shippingFee;
        this.info.realShippingFee = model.realShippingFee;
        this.info.shippingFeeUpdateReason = model.shippingFeeUpdateReason;
        this.info.shippingFeeDiscountTip = model.shippingFeeDiscountTip;
        this.info.shippingActivityPreferential = model.shippingActivityPreferential;
        this.info.vipEntrance = model.vipEntrance;
        this.info.productWeightTip = model.productWeightTip;
        this.info.shippingDetails = model.shippingDetail;
        this.info.shippingRuleUrl = model.shippingRuleUrl;
        this.info.orderTemplateType = model.orderTemplateType;
        this.info.packingBag = model.packingBag;
    }
}
