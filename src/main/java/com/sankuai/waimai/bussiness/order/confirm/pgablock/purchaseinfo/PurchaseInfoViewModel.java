/*
 * Keeps one PurchaserInfoModel, created in the constructor and updated in place. Each data change
 * clears its edited flag, then either copies the four PurchaseInfoData fields into it or writes
 * defaults when data is null. PurchaseInfoBlock reads the template type from it and passes it to
 * the view on refresh.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.purchaseinfo;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.purchaserinfo.PurchaserInfoModel;

public final class PurchaseInfoViewModel extends BlockViewModel<PurchaseInfoData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so PurchaseInfoBlock can read it. It is only assigned in the constructor, so
     * any holder of the reference sees later updates.
     */
    PurchaserInfoModel infoModel;

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b5158240a7f06b26dc3d3b1b017b3895", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b5158240a7f06b26dc3d3b1b017b3895");
            return;
        }
        super.onDataChanged();
        // The edited flag is reset on every data change, whether or not data is present.
        this.infoModel.edited = false;
        if (this.data != null) {
            this.infoModel.poiId = this.data.poiId;
            this.infoModel.flowerCakeField = this.data.flowerCakeField;
            this.infoModel.phoneField = this.data.phoneField;
            this.infoModel.templateType = this.data.templateType;
            return;
        }
        // With no data, poiId becomes -1, both fields become null and templateType becomes 0. The
        // block's remark supplier then returns the plain remark, and its submit callback adds no
        // booking_phone.
        this.infoModel.poiId = -1;
        this.infoModel.flowerCakeField = null;
        this.infoModel.phoneField = null;
        this.infoModel.templateType = 0;
    }

    public PurchaseInfoViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b4b04e87408307a23aa19da478fb4e09", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b4b04e87408307a23aa19da478fb4e09");
            return;
        }
        this.infoModel = new PurchaserInfoModel();
    }
}
