/*
 * Wraps an InnerCellView as a list row for one goods item and relays the cell's actions to the
 * list's GoodsListCallback, adding this row's category, spu and position. The constructor gives
 * the cell the PoiManager from the callback and registers this holder as the cell's action
 * callback. The category, spu and position fields are public and are assigned from outside. While
 * category or spu is null, add-to-cart, spec and item clicks are dropped.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.templet.v66.view.GoodsListView;
import com.sankuai.waimai.store.goods.list.views.cell.view.InnerCellView;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public final class GoodsListViewHolder extends BaseRecyclerViewHolder implements CellActionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InnerCellView cellView;
    /**
     * Sent with every forwarded action; it must be set before actions are relayed.
     */
    public GoodsPoiCategory category;
    public Context context;
    /**
     * The spu that is forwarded, in place of the spu the cell passes to each action method.
     */
    public GoodsSpu spu;
    public GoodsListView.GoodsListCallback listener;
    /**
     * The row position that is forwarded to the listener; it is only assigned from outside.
     */
    public int position;
    private PoiManager poiHelper;

    public GoodsListViewHolder(Context context, ViewGroup parent, @NonNull GoodsListView.GoodsListCallback goodsListCallback) {
        // The cell itself is the row's item view, which is why the cast to InnerCellView below
        // holds.
        super(new InnerCellView(context));
        Object[] objArr = {context, parent, goodsListCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7792177b15c0c98bf6e7c63a8a448442", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7792177b15c0c98bf6e7c63a8a448442");
            return;
        }
        this.cellView = (InnerCellView) this.itemView;
        // The stored context is taken from parent, not from the context argument.
        this.context = parent.getContext();
        this.listener = goodsListCallback;
        // goodsListCallback must be non-null because it is used right away to fetch the
        // PoiManager.
        this.poiHelper = goodsListCallback.getPoiHelper();
        this.cellView.setPoiHelper(this.poiHelper);
        // Registering this holder is what routes the cell's cart, spec and item actions into the
        // methods below.
        this.cellView.setActionCallback(this);
    }

    @Override // com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder, android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b69c82bcdae29b021c0b448820e0ca0d", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b69c82bcdae29b021c0b448820e0ca0d");
            return;
        }
        // The base class's click handling runs first, then the same view is passed to the cell's
        // own onClick.
        super.onClick(view);
        this.cellView.onClick(view);
    }

    @Override // com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback
    public final void onCartAdd(GoodsSpu spu, FloatHolder floatHolder, int from) {
        Object[] objArr = {spu, floatHolder, Integer.valueOf(from)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b196ec3fcb25b85edd2d290cd5cc849", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b196ec3fcb25b85edd2d290cd5cc849");
        } else if (this.category == null || this.spu == null) {
        } else {
            // Reached only when both category and spu are set.
            this.listener.onCartAdd(this.category, this.spu, floatHolder, this.position);
        }
    }

    @Override // com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback
    public final void onCartRemove(GoodsSpu spu, FloatHolder floatHolder, int from) {
    }

    @Override // com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback
    public final void onSpecClick(GoodsSpu spu, int from) {
        Object[] objArr = {spu, Integer.valueOf(from)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "17ef8a25967f6ec4a3759ef272eadde7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "17ef8a25967f6ec4a3759ef272eadde7");
        } else if (this.category == null || this.spu == null) {
        } else {
            this.listener.onSpecClick(this.category, this.spu, this.position);
        }
    }

    @Override // com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback
    public final void onItemClick(GoodsSpu spu, View view, FloatHolder floatHolder, int viewHordId) {
        Object[] objArr = {spu, view, floatHolder, Integer.valueOf(viewHordId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1aef01babae2295e78b306bce4ef4f3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1aef01babae2295e78b306bce4ef4f3e");
        } else if (this.category == null || this.spu == null) {
        } else {
            this.listener.onItemClick(this.category, this.spu, view, floatHolder, this.position);
        }
    }
}
