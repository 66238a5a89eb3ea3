/*
 * Variant of the result holder that builds a SearchResultTwoLineSpuCell; binding, exposure params
 * and action forwarding are all inherited.
 */
package com.sankuai.waimai.store.search.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;

public final class SearchResultTwoLineHolder extends SearchResultSpuHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.waimai.store.search.adapter.SearchResultSpuHolder
    public final View createView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Stored in the inherited cell field, so the parent's onBind and fillExposeParams work on
        // this two-line cell unchanged.
        this.cell = new SearchResultTwoLineSpuCell(viewGroup.getContext());
        this.cell.setPoiHelper(((SearchResultCallback) this.callback).getPoiHelper());
        this.cell.setActionCallback(this);
        // The exposure entity repeats the parent's setup, including the "searchResult" view name,
        // so both holders report exposure the same way.
        this.exposeItem = new ExposeEntity("", this.cell) {
            @Override // com.sankuai.waimai.store.expose.v2.entity.ExposeEntity
            public final String getExposeView() {
                return "searchResult";
            }
        };
        // Same unchecked SCBaseActivity cast as the parent: this holder must also be created
        // inside that activity type.
        ExposeManager.getInstance().register((SCBaseActivity) viewGroup.getContext(), this.exposeItem);
        return this.cell;
    }
}
