/*
 * Turns the parsed PackingDeliveryCostModel into the PackingDeliveryCostInfo that the view binds.
 * The view model creates the info object once and reuses it. onDataChanged overwrites each field
 * from the new data, or resets them when the data is null. The block reads this same instance both
 * for rendering and for the shipping fee supplier.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.packingdeliverycost;

import android.support.annotation.NonNull;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.packingdeliverycost.PackingDeliveryCostInfo;

public final class PackingDeliveryCostViewModel extends BlockViewModel<PackingDeliveryCostModel> {
    public static ChangeQuickRedirect redirect;
    @NonNull
    PackingDeliveryCostInfo costInfo;

    public PackingDeliveryCostViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b526b6ffa2eaab953e54d0eaba610cc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b526b6ffa2eaab953e54d0eaba610cc");
        } else {
            this.costInfo = new PackingDeliveryCostInfo();
        }
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f22629f2077c1793fa5fd89cf98f4bd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f22629f2077c1793fa5fd89cf98f4bd2");
            return;
        }
        super.onDataChanged();
        // Set before the null check, so the flag holds on both paths.
        this.costInfo.isCrossConfirm = false;
        // Null data clears each field that the other branch sets, so fees, tips and links from an
        // earlier response do not stay in the reused object. Fees become 0.0 and orderTemplateType
        // becomes 0. deliveryExpName is left alone in both branches, because the block sets it on
        // refresh.
        if (this.data == null) {
            this.costInfo.boxTotalPrice = 0.0d;
            this.costInfo.boxPriceTypeTip = null;
            this.costInfo.boxActivityPreferential = null;
            this.costInfo.shippingFee = 0.0d;
            this.costInfo.realShippingFee = 0.0d;
            this.costInfo.shippingFeeUpdateReason = null;
            this.costInfo.shippingFeeDiscountTip = null;
            this.costInfo.shippingActivityPreferential = null;
            this.costInfo.vipEntrance = null;
            this.costInfo.productWeightTip = null;
            this.costInfo.shippingDetails = null;
            this.costInfo.shippingRuleUrl = null;
            this.costInfo.orderTemplateType = 0;
            this.costInfo.packingBag = null;
            return;
        }
        // Fields are assigned by reference, so costInfo shares the model's PreferentialInfo,
        // VipEntrance and PackingBagInfo objects and its shipping detail list.
        this.costInfo.boxTotalPrice = this.data.boxTotalPrice;
        this.costInfo.boxPriceTypeTip = this.data.boxPriceTypeTip;
        this.costInfo.boxActivityPreferential = this.data.boxActivityPreferential;
        this.costInfo.shippingFee = this.data.shippingFee;
        this.costInfo.realShippingFee = this.data.realShippingFee;
        this.costInfo.shippingFeeUpdateReason = this.data.shippingFeeUpdateReason;
        this.costInfo.shippingFeeDiscountTip = this.data.shippingFeeDiscountTip;
        this.costInfo.shippingActivityPreferential = this.data.shippingActivityPreferential;
        this.costInfo.vipEntrance = this.data.vipEntrance;
        this.costInfo.productWeightTip = this.data.productWeightTip;
        this.costInfo.shippingDetails = this.data.shippingDetail;
        this.costInfo.shippingRuleUrl = this.data.shippingRuleUrl;
        this.costInfo.orderTemplateType = this.data.orderTemplateType;
        this.costInfo.packingBag = this.data.packingBag;
    }
}
