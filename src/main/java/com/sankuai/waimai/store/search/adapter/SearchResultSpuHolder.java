/*
 * Holds one search result cell. createView builds a SearchResultSpuCell, gives it the callback's
 * PoiManager, makes this holder its action callback and registers an exposure entity for it.
 * onBind then passes the highlight list, binds the GoodsSpu and fills the exposure params, so
 * createView must run before onBind. Cell actions are forwarded to SearchResultCallback, each with
 * the spu and its position.
 */
package com.sankuai.waimai.store.search.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.util.FloatHolder;

import java.util.Map;

public class SearchResultSpuHolder extends BaseListHolder implements CellActionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public so SearchResultTwoLineHolder can put its own cell here; onBind and the action wiring
     * work on whichever cell is stored.
     */
    public SearchResultSpuCell cell;
    /**
     * Created together with the cell in createView; fillExposeParams sets its unique id and adds
     * params on each bind.
     */
    public ExposeEntity exposeItem;

    @Override // com.sankuai.waimai.store.newwidgets.list.BaseListHolder
    public final void onViewCreated(@NonNull View view) {
    }

    @Override // com.sankuai.waimai.store.newwidgets.list.BaseListHolder
    public final void onBind(Object item, int i) {
        GoodsSpu goodsSpu = (GoodsSpu) item;
        Object[] objArr = {goodsSpu, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (goodsSpu != null) {
            // The highlight list is read from the callback on every bind and handed to the cell
            // before bindData; a null spu skips binding and exposure entirely.
            this.cell.setHighLightList(((SearchResultCallback) this.callback).getHighlightList());
            this.cell.bindData(goodsSpu, i);
            fillExposeParams(goodsSpu, i);
        }
    }

    @Override // com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback
    public final void onCartRemove(GoodsSpu goodsSpu, FloatHolder floatHolder, int i) {
        Object[] objArr = {goodsSpu, floatHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        ((SearchResultCallback) this.callback).onSpuTap(goodsSpu, i);
    }

    @Override // com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback
    public final void onSpecClick(GoodsSpu goodsSpu, int i) {
        Object[] objArr = {goodsSpu, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        ((SearchResultCallback) this.callback).onSpuClick(goodsSpu, i);
    }

    @Override // com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback
    public final void onItemClick(GoodsSpu goodsSpu, View view, FloatHolder floatHolder, int i) {
        Object[] objArr = {goodsSpu, view, floatHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        ((SearchResultCallback) this.callback).onSpuViewClick(goodsSpu, view, i);
    }

    @Override // com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback
    public final void onCartAdd(GoodsSpu goodsSpu, FloatHolder floatHolder, int i) {
        Object[] objArr = {goodsSpu, floatHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        ((SearchResultCallback) this.callback).onSpuCellAction(goodsSpu, floatHolder, i);
    }

    @Override // com.sankuai.waimai.store.newwidgets.list.BaseListHolder
    public View createView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        this.cell = new SearchResultSpuCell(viewGroup.getContext());
        // The PoiManager is fetched once here, so the cell keeps the instance the callback
        // returned when the view was created.
        this.cell.setPoiHelper(((SearchResultCallback) this.callback).getPoiHelper());
        this.cell.setActionCallback(this);
        this.exposeItem = new ExposeEntity("", this.cell) {
            @Override // com.sankuai.waimai.store.expose.v2.entity.ExposeEntity
            public final String getExposeView() {
                return "searchResult";
            }
        };
        // The context is cast to SCBaseActivity without a check, so this holder can only be
        // created inside that activity type; any other context throws ClassCastException.
        ExposeManager.getInstance().register((SCBaseActivity) viewGroup.getContext(), this.exposeItem);
        return this.cell;
    }

    private void fillExposeParams(@NonNull GoodsSpu goodsSpu, int i) {
        Object[] objArr = {goodsSpu, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Map<String, Object> exposeParams = ((SearchResultCallback) this.callback).getExposeParams();
        // The unique id is the spu id as a string, replaced on each bind so a recycled holder
        // reports the spu it now shows.
        this.exposeItem.uniqueId = String.valueOf(goodsSpu.getId());
        // Host params are copied first, skipping null entries, and then the per-item values are
        // added.
        for (Map.Entry<String, Object> entry : exposeParams.entrySet()) {
            if (entry != null) {
                this.exposeItem.addParam(entry.getKey(), entry.getValue());
            }
        }
        this.exposeItem.addParam("index", Integer.valueOf(i));
        this.exposeItem.addParam("", Long.valueOf(goodsSpu.id));
        this.exposeItem.addParam("activity_type", String.valueOf(goodsSpu.activityType));
        this.exposeItem.addParam("position_index", Integer.valueOf(((SearchResultCallback) this.callback).getPositionIndex()));
        // Uses the first sku's id, or 0 when the sku list is empty; for example, a spu with no
        // skus reports 0.
        this.exposeItem.addParam("", Long.valueOf(CollectionUtils2.isEmpty(goodsSpu.getSkuList()) ? 0L : goodsSpu.getSkuList().get(0).getSkuId()));
    }
}
