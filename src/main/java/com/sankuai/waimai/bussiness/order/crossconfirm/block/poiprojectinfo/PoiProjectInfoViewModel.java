/*
 * Turns the preview result into the two strings the project-info row needs. The ProjectInfo object
 * is created once in the constructor and overwritten in onDataChanged.
 * PoiProjectInfoBlock.refreshView therefore reads the latest values from that same instance.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.poiprojectinfo;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewPoiResult;

public final class PoiProjectInfoViewModel extends BlockViewModel<PoiOrderPreviewPoiResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    ProjectInfo projectInfo;

    public PoiProjectInfoViewModel() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            this.projectInfo = new ProjectInfo();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onDataChanged();
        // With data present, both fields are copied as they are. Null values stay null and still
        // hide the row, because TextUtils.isEmpty treats null as empty.
        if (this.data != null) {
            this.projectInfo.description = this.data.poiProjectDescription;
            this.projectInfo.descriptionUrl = this.data.poiProjectDescriptionURL;
            return;
        }
        // Without data, both fields are cleared, so an earlier result does not stay on screen
        // after the data is gone.
        this.projectInfo.descriptionUrl = "";
        this.projectInfo.description = "";
    }
}
