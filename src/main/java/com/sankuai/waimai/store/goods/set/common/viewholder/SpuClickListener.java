/*
 * Click listener bound to one goods row that forwards a tap to a CellActionCallback. It passes the
 * row's spu, the holder's cell view, that cell's image ratio and the row index captured when the
 * listener was built.
 */
package com.sankuai.waimai.store.goods.set.common.viewholder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.set.common.model.SpuWrapper;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;

public final class SpuClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CellActionCallback callback;
    public final int index;
    public final SpuWrapper spuWrapper;
    public final SpuViewHolder viewHolder;

    public SpuClickListener(SpuViewHolder spuViewHolder, CellActionCallback cellActionCallback, SpuWrapper spuWrapper, int index) {
        this.viewHolder = spuViewHolder;
        this.callback = cellActionCallback;
        this.spuWrapper = spuWrapper;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // If a patch redirect claims this call, the patch runs instead and the callback is not
        // reached.
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
        } else {
            // cellView is dereferenced twice here and must be non-null. The index sent is the one
            // fixed at construction, not the holder's current position.
            this.callback.onItemClick(this.spuWrapper.spu, this.viewHolder.cellView, this.viewHolder.cellView.getGoodImageRatio(), this.index);
        }
    }
}
