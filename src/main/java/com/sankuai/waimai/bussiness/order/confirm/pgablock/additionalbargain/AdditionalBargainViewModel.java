/*
 * Holds the additional bargain data for AdditionalBargainBlock and mirrors it into an
 * AdditionalBargainModel, which the block binds to its view in refreshView. The model object is
 * created once in the constructor and reused. onDataChanged overwrites its fields on each data
 * change instead of replacing the object, so the block always reads the same instance.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.additionalbargain;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.submit.model.AdditionalBargain;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.additionalbargain.AdditionalBargainModel;

public final class AdditionalBargainViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<AdditionalBargain> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so AdditionalBargainBlock can read it directly when binding it to the view.
     */
    @NonNull
    AdditionalBargainModel model;

    public AdditionalBargainViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed4679cbdd6308b1b17700c2531ce8f7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed4679cbdd6308b1b17700c2531ce8f7");
        } else {
            // Created here, so onDataChanged can write its fields without a null check.
            this.model = new AdditionalBargainModel();
        }
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86474a9deddf22d29a43cb4645eec32d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86474a9deddf22d29a43cb4645eec32d");
            return;
        }
        // Each call resets expanded to false, so the section starts collapsed. additionalBargain
        // mirrors data and becomes null when data is null.
        super.onDataChanged();
        this.model.expanded = false;
        if (this.data != null) {
            this.model.additionalBargain = this.data;
        } else {
            this.model.additionalBargain = null;
        }
    }
}
