/*
 * Turns the PoiOrderPreviewResult held in data into the DiscountPromotionInfo that the discount
 * view binds, refreshing the same info object on every onDataChanged. When data is present it
 * copies the poi id, the coupon-usable price and the discount list. With no data it resets them to
 * -1, 0 and null. hasPoi is set to true in both cases. getCanUseCouponPrice reads data directly,
 * so its result does not depend on onDataChanged having run.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.discountpromotion;

import android.support.annotation.NonNull;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewResult;

public final class DiscountPromotionViewModel extends BlockViewModel<PoiOrderPreviewResult> {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * One instance is reused for every update, so anyone holding it sees later changes in place.
     */
    @NonNull
    DiscountPromotionInfo promotionInfo;

    public DiscountPromotionViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d79d3e2e4d35a73935a917628ac5f5f7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d79d3e2e4d35a73935a917628ac5f5f7");
        } else {
            this.promotionInfo = new DiscountPromotionInfo();
        }
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e0ea5271cebee8960217adf2ec7d294", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e0ea5271cebee8960217adf2ec7d294");
            return;
        }
        super.onDataChanged();
        this.promotionInfo.hasPoi = true;
        if (this.data != null) {
            DiscountPromotionInfo discountPromotionInfo = this.promotionInfo;
            // Example: data with a null poiInfo leaves poiId at -1, while a poiInfo with poiId 42
            // gives 42.
            long j = -1;
            if (this.data.poiInfo != null) {
                j = this.data.poiInfo.poiId;
            }
            discountPromotionInfo.poiId = j;
            this.promotionInfo.canUseCouponPrice = this.data.canUseCouponPrice;
            // Only the reference is stored, so the info and the preview result share one list.
            this.promotionInfo.discountList = this.data.discountList;
            return;
        }
        // The no-data branch restores the same defaults a new DiscountPromotionInfo has, except
        // hasPoi, which stays true.
        this.promotionInfo.poiId = -1L;
        this.promotionInfo.canUseCouponPrice = 0.0d;
        this.promotionInfo.discountList = null;
    }

    /**
     * Returns 0.0 when there is no data, matching the reset value in onDataChanged.
     */
    public final double getCanUseCouponPrice() {
        if (this.data != null) {
            return this.data.canUseCouponPrice;
        }
        return 0.0d;
    }
}
