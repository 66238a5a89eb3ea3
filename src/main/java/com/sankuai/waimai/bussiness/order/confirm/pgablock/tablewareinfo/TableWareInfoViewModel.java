/*
 * Holds the TablewareInfoModel shared with TableWareInfoBlock and refreshes it from
 * TablewareInfoData each time the data changes. The block writes pending, index and dinersId into
 * the same model, while onDataChanged only touches the four server-fed fields and the ready flag.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.tablewareinfo;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.tablewareinfo.TablewareInfoModel;

public final class TableWareInfoViewModel extends BlockViewModel<TablewareInfoData> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in the constructor; the block and its view reach this same object by reference.
     */
    TablewareInfoModel model;

    public TableWareInfoViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a2a1d40454919b2e76138536ab060cc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a2a1d40454919b2e76138536ab060cc");
        } else {
            this.model = new TablewareInfoModel();
        }
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e09859d806aa685bee74e269f6a82958", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e09859d806aa685bee74e269f6a82958");
            return;
        }
        // ready is cleared on every change. Null data nulls all four fields, so options, tips or
        // settings from earlier data are not shown again.
        super.onDataChanged();
        this.model.ready = false;
        if (this.data != null) {
            this.model.dinersOptions = this.data.dinersOptions;
            this.model.advocateTip = this.data.advocateTip;
            this.model.defaultTip = this.data.defaultTip;
            this.model.settingsInfo = this.data.settingsInfo;
            return;
        }
        this.model.dinersOptions = null;
        this.model.advocateTip = null;
        this.model.defaultTip = null;
        this.model.settingsInfo = null;
    }
}
