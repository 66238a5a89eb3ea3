/*
 * View model for the kangaroo-bean block: on each data change, it mirrors the new KangarooBeanInfo
 * into one KangarooBeanState and marks that state unexposed.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.kangaroobean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.model.KangarooBeanInfo;

/**
 * 袋鼠豆数据
 *
 */
public final class KangarooBeanViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<KangarooBeanInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    KangarooBeanState state;

    public KangarooBeanViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // state is created once here and updated in place afterwards.
        state = new KangarooBeanState();
    }

    @Override
    public void onDataChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            super.onDataChanged();
            // Clearing exposed makes new data count as not yet reported.
            state.exposed = false;

            // Both branches amount to copying data as it is, so null data leaves state.data null,
            // meaning there is no kangaroo bean.
            if (data != null) {
                state.data = data;
            } else {
                state.data = null;
            }
        }
    }
}
