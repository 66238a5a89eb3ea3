/*
 * Turns the parsed ProductRemindList into the SupplyInfoData that the supply-info view draws from.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.supplyinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.supplyinfo.SupplyInfoData;

public final class SupplyInfoViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<ProductRemindList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor; onDataChanged only swaps its codeDescs, so the view keeps
     * receiving the same object.
     */
    SupplyInfoData crossModel;

    public SupplyInfoViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f30214078b8bd6c223ce513fa6a5ad7c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f30214078b8bd6c223ce513fa6a5ad7c");
            return;
        }
        this.crossModel = new SupplyInfoData();
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c320eedc324d5f875a6add3b27588761", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c320eedc324d5f875a6add3b27588761");
            return;
        }
        super.onDataChanged();
        // A null payload clears codeDescs, so reminders from earlier data are not left showing;
        // otherwise the parsed list is shared by reference, not copied.
        if (this.data != null) {
            this.crossModel.codeDescs = this.data.noProductReminds;
        } else {
            this.crossModel.codeDescs = null;
        }
    }
}
