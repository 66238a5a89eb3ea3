/*
 * Holds the RemarkInfo rendered by the remark row and rebuilds it on each onDataChanged. Each
 * rebuild clears edited, sets poiId to remarkId (always -1 here, later replaced by the page's
 * poiId in RemarkInfoBlock.refreshView), and takes data as fieldInfo or an empty FieldInfo when
 * data is null.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.remarkinfo;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.submit.model.FieldInfo;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.remarkinfo.RemarkInfo;

public final class RemarkInfoViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<FieldInfo> {
    public static ChangeQuickRedirect quickRedirect;
    private long remarkId;
    @NonNull
    RemarkInfo remarkInfo;

    public RemarkInfoViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.remarkId = -1;
        this.remarkInfo = new RemarkInfo();
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onDataChanged();
        this.remarkInfo.edited = false;
        RemarkInfo remarkInfo = this.remarkInfo;
        long poiId = this.remarkId;
        remarkInfo.poiId = poiId;
        // The empty fallback keeps fieldInfo non-null for the view's click handler, which reads
        // remarkInfo.fieldInfo without a null check.
        if (this.data != null) {
            this.remarkInfo.fieldInfo = this.data;
        } else {
            this.remarkInfo.fieldInfo = new FieldInfo();
        }
    }
}
