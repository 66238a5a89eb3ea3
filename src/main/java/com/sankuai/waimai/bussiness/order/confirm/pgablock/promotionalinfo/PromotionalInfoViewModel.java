/*
 * Copies the block's PromotionalPriceInfo data into one PromotionalInfoModel that
 * PromotionalInfoBlock binds to its view and reads for the original price. That priceModel
 * instance is overwritten field by field on every data change.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.promotionalinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.promotionalinfo.PromotionalInfoModel;

public final class PromotionalInfoViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<PromotionalPriceInfo> {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Package-private so PromotionalInfoBlock in the same package can read it directly; it is
     * created once in the constructor and reassigned nowhere in this class.
     */
    PromotionalInfoModel priceModel;

    public PromotionalInfoViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "c676d027b27527776a87e6fc20d98675", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "c676d027b27527776a87e6fc20d98675");
            return;
        }
        priceModel = new PromotionalInfoModel();
    }

    @Override
    public final void onDataChanged() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "f80f10076b7a2af0eff4d86e1184974d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f80f10076b7a2af0eff4d86e1184974d");
            return;
        }
        super.onDataChanged();
        // Reset to false on every change, and no branch below sets it back.
        priceModel.showDeductionTip = false;
        if (data != null) {
            priceModel.originalPrice = this.data.originalPrice;
            priceModel.actualPayTotal = this.data.actualPayTotal;
            priceModel.totalDiscountPrice = this.data.totalDiscountPrice;
            priceModel.total = this.data.total;
        } else {
            // With no data, all four amounts drop to 0 instead of keeping the previous values, so
            // a refresh after the data goes null shows zeros.
            priceModel.originalPrice = 0;
            priceModel.actualPayTotal = 0;
            priceModel.totalDiscountPrice = 0;
            priceModel.total = 0;
        }
    }
}
