/*
 * Turns RemindInfoData into the CrossConfirmRemindModel that RemindInfoBlock binds. The
 * constructor creates that model, and each onDataChanged replaces only its remindInfos list, so
 * the block keeps reading the same instance.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.remindinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.remindinfo.CrossConfirmRemindModel;

public final class RemindInfoViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<RemindInfoData> {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Package-private so RemindInfoBlock can read it directly in refreshView.
     */
    CrossConfirmRemindModel remindInfoModel;

    public RemindInfoViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "68f66952d0adad402a1c10e4759ffe4c",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "68f66952d0adad402a1c10e4759ffe4c");
            return;
        }
        // Skipped when a redirect handles construction, which leaves the field null.
        this.remindInfoModel = new CrossConfirmRemindModel();
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71a5889b3d4c53c534fcbbb91101519f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "71a5889b3d4c53c534fcbbb91101519f");
            return;
        }
        super.onDataChanged();
        // The list reference is shared with the data, not copied; null data clears the list rather
        // than keeping the previous one.
        if (data != null) {
            this.remindInfoModel.remindInfos = this.data.remindInfos;
        } else {
            this.remindInfoModel.remindInfos = null;
        }
    }
}
