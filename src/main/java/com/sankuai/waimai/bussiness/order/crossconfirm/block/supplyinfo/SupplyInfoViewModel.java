/*
 * Receives the block's data as a list of code/description options and mirrors it into one
 * SupplyInfoData object that the view binds. That object is created once in the constructor and
 * kept. onDataChanged only replaces its codeDescs, so the block and the view see each update
 * through the same reference.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.supplyinfo;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.CodeDesc;

import java.util.List;

/**
 * 缺货信息
 */
public final class SupplyInfoViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<List<CodeDesc>> {

    public static ChangeQuickRedirect redirect;
    /**
     * Created in the constructor and never reassigned, so readers do not need a null check.
     */
    @NonNull
    SupplyInfoData supplyData;

    public SupplyInfoViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.supplyData = new SupplyInfoData();
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            super.onDataChanged();
            // Both branches leave codeDescs equal to data; a null list makes the view hide its row
            // on the next binding.
            if (this.data != null) {
                this.supplyData.codeDescs = this.data;
            } else {
                this.supplyData.codeDescs = null;
            }
        }
    }

}
