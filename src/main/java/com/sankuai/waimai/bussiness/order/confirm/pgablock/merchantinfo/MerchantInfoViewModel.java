/*
 * Turns each new MerchantInfoModel into the view-side model held in block, which
 * MerchantInfoBlock.refreshView passes to MerchantInfoView.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.merchantinfo;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Copies the model into one crossconfirm MerchantInfoModel that lives as long as this view model and is
 * handed to the view.
 */
public final class MerchantInfoViewModel extends BlockViewModel<MerchantInfoModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor and overwritten field by field, so the reference the view
     * holds stays current across data changes.
     */
    com.sankuai.waimai.bussiness.order.crossconfirm.block.merchantinfo.MerchantInfoModel block;

    public MerchantInfoViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "876df0fe375aa4bc875ac0e2b95e8103", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "876df0fe375aa4bc875ac0e2b95e8103");
        } else {
            this.block = new com.sankuai.waimai.bussiness.order.crossconfirm.block.merchantinfo.MerchantInfoModel();
        }
    }

    @Override
    public final void onDataChanged() {
        // Starts false, so any template type other than 1 leaves cityDelivery off.
        boolean cityDelivery = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7373cffe8c76b70ec03cccef712f300", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7373cffe8c76b70ec03cccef712f300");
            return;
        }
        super.onDataChanged();
        // With data, four fields are copied across; previewPoiLabels is assigned as the same list
        // reference.
        if (this.data != null) {
            this.block.poiName = this.data.poiName;
            this.block.poiTags = this.data.previewPoiLabels;
            com.sankuai.waimai.bussiness.order.crossconfirm.block.merchantinfo.MerchantInfoModel merchantInfoModel = this.block;
            // Only template type 1 marks city delivery: 1 gives true, while 0 or 2 give false.
            if (this.data.orderTemplateType == 1) {
                cityDelivery = true;
            }
            merchantInfoModel.cityDelivery = cityDelivery;
            this.block.deliveryIconUrl = this.data.deliveryTypeIcon;
            return;
        }
        // Null data clears every field, so the view is handed cleared values rather than the
        // previous merchant's.
        this.block.poiName = null;
        this.block.poiTags = null;
        this.block.cityDelivery = false;
        this.block.deliveryIconUrl = null;
    }
}
