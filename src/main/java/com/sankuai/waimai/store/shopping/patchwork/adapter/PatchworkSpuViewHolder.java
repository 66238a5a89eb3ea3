/*
 * Holds one PatchworkListSpuCell and turns the cell's action callbacks into PatchworkSpuCallback
 * calls. The constructor gives the cell a default config with cellType set to 2, the store manager
 * from the callback, and this holder as its action listener. Calls are forwarded under different
 * names: onSpecClick calls onSpuRemove, onCartRemove calls onSpuAdd, and onItemClick calls
 * onSpuButtonClick. onCartAdd does nothing.
 */
package com.sankuai.waimai.store.shopping.patchwork.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.ui.common.cell.core.CellUiConfig;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public final class PatchworkSpuViewHolder extends BaseRecyclerViewHolder implements CellActionCallback {

    public static ChangeQuickRedirect patchRedirect;

    @NonNull
    private PatchworkSpuCallback callback;

    /**
     * Package-visible so that PatchworkListAdapter can call bindData on it directly.
     */
    @NonNull
    PatchworkListSpuCell cell;

    public PatchworkSpuViewHolder(@NonNull PatchworkListSpuCell patchworkListSpuCell,
            @NonNull PatchworkSpuCallback patchworkSpuCallback) {
        super(patchworkListSpuCell);
        Object[] objArr = {patchworkListSpuCell, patchworkSpuCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.callback = patchworkSpuCallback;
        this.cell = patchworkListSpuCell;
        CellUiConfig config = CellUiConfig.createDefault();
        config.cellType = 2;
        patchworkListSpuCell.setCellConfig(config);
        // The PoiManager is read from the callback once, here, so the callback must be able to
        // return it when the holder is built.
        patchworkListSpuCell.setPoiHelper(patchworkSpuCallback.getPoiManager());
        // Registering this holder routes the cell's actions through the methods below.
        patchworkListSpuCell.setActionCallback(this);
    }

    @Override
    public final void onSpecClick(GoodsSpu goodsSpu, int i) {
        Object[] objArr = {goodsSpu, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.callback.onSpuRemove(goodsSpu, i);
        }
    }

    @Override
    public final void onCartAdd(GoodsSpu goodsSpu, FloatHolder floatHolder, int i) {
    }

    @Override
    public final void onItemClick(GoodsSpu goodsSpu, View view, FloatHolder floatHolder, int i) {
        Object[] objArr = {goodsSpu, view, floatHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.callback.onSpuButtonClick(goodsSpu, view, i);
        }
    }

    @Override
    public final void onCartRemove(GoodsSpu goodsSpu, FloatHolder floatHolder, int i) {
        Object[] objArr = {goodsSpu, floatHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.callback.onSpuAdd(goodsSpu, i);
        }
    }
}
