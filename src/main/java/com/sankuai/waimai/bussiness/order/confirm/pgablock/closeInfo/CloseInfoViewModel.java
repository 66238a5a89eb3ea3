/*
 * Adapts the Gson-mapped CloseInfo into the CloseInfoModel that CloseInfoBlock reads on refresh. A
 * single model instance is created in the constructor and reused, and onDataChanged overwrites its
 * three fields from the latest data.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.closeInfo;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.closeinfo.CloseInfoModel;

public final class CloseInfoViewModel extends BlockViewModel<CloseInfo> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared with the block, which reads it in refreshView after this view model has updated it.
     */
    CloseInfoModel closeInfo;

    public CloseInfoViewModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "da40cd7dd04634074270a085bbbad635", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "da40cd7dd04634074270a085bbbad635");
        } else {
            this.closeInfo = new CloseInfoModel();
        }
    }

    @Override
    public final void onDataChanged() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b2f6de2a2a20c895ae73d247b88ac0ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b2f6de2a2a20c895ae73d247b88ac0ad");
            return;
        }
        super.onDataChanged();
        // Null data clears all three fields, so a refresh finds no tip and no notification and
        // hides the layout; template type 0 keeps the city-delivery path off.
        if (this.data != null) {
            this.closeInfo.previewTip = this.data.orderPreviewTip;
            this.closeInfo.closeNotification = this.data.closeNotification;
            this.closeInfo.templateType = this.data.orderTemplateType;
            return;
        }
        this.closeInfo.previewTip = null;
        this.closeInfo.closeNotification = null;
        this.closeInfo.templateType = 0;
    }
}
