/*
 * Keeps one mutable crossconfirm promotion model that the block binds. onDataChanged copies the
 * price and discount list from the loaded data into it, or blanks them when there is no data.
 * getCouponPrice reads the price straight from the data for submitDiscount.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.discountpromotion;

import android.support.annotation.NonNull;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Turns DiscountPromotionInfo into the crossconfirm DiscountPromotionInfo that the view binds. The model is
 * created once in the constructor and refilled on each processData.
 */
public final class DiscountPromotionViewModel extends BlockViewModel<DiscountPromotionInfo> {
    /**
     * PatchProxy checks this field at the top of each method here; a successful check replaces the
     * method body.
     */
    public static ChangeQuickRedirect redirect;
    @NonNull
    /*package*/ com.sankuai.waimai.bussiness.order.crossconfirm.block.discountpromotion.DiscountPromotionInfo promotionModel;

    public DiscountPromotionViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "0e8ce048af6771b234f0a05a0e3020ab", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "0e8ce048af6771b234f0a05a0e3020ab");
            return;
        }
        this.promotionModel = new com.sankuai.waimai.bussiness.order.crossconfirm.block.discountpromotion.DiscountPromotionInfo();
    }

    /**
     * 给模型赋值 & 处理逻辑得到最终显示的数据
     */
    @Override
    public final void onDataChanged() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "c751a6fe7bce70b53f1e82b425f63996", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "c751a6fe7bce70b53f1e82b425f63996");
            return;
        }
        super.onDataChanged();
        // hasPoi is cleared on every data change, whether or not data is present.
        this.promotionModel.hasPoi = false;
        if (this.data != null) {
            // Both branches write -1. The block's refreshView overwrites it with the host's poi id
            // before binding, so poiId holds a real value only after a refresh.
            this.promotionModel.poiId = -1;
            this.promotionModel.canUseCouponPrice = this.data.canUseCouponPrice;
            this.promotionModel.discountList = this.data.discountItems;
        } else {
            this.promotionModel.poiId = -1;
            this.promotionModel.canUseCouponPrice = 0;
            // With no data, the view receives a null discount list and a coupon price of 0.
            this.promotionModel.discountList = null;
        }
    }

    /**
     * Returns 0 instead of failing when no data has arrived. For example, data with
     * canUseCouponPrice 12.5 yields 12.5.
     */
    public final double getCouponPrice() {
        if (this.data != null) {
            return this.data.canUseCouponPrice;
        }
        return 0;
    }

}
