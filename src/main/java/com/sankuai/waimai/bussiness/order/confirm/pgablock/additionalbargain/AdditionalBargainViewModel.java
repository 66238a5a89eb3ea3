package com.sankuai.waimai.bussiness.order.confirm.pgablock.additionalbargain;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.submit.model.AdditionalBargain;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.additionalbargain.AdditionalBargainModel;

/**
 * Holds a non-null AdditionalBargainModel, which the block binds to its view in D().
 */
public final class AdditionalBargainViewModel extends com.meituan.android.cube.pga.viewmodel.a<AdditionalBargain> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    AdditionalBargainModel model;

    public AdditionalBargainViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed4679cbdd6308b1b17700c2531ce8f7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed4679cbdd6308b1b17700c2531ce8f7");
        } else {
            this.model = new AdditionalBargainModel();
        }
    }

    @Override // com.meituan.android.cube.pga.viewmodel.a
    public final void b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86474a9deddf22d29a43cb4645eec32d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86474a9deddf22d29a43cb4645eec32d");
            return;
        }
        // Each call resets expanded to false, so the section starts collapsed. additionalBargain
        // mirrors b_4 and becomes null when b_4 is null.
        super.b();
        this.model.expanded = false;
        if (this.b_4 != null) {
            this.model.additionalBargain = this.b_4;
        } else {
            this.model.additionalBargain = null;
        }
    }
}
