/*
 * RecyclerView holder whose item view is built by a PoiEmptyView; the view itself is kept in
 * nearbyPresenter for whoever holds this holder.
 */
package com.sankuai.waimai.business.page.home.poi.nearby.item;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.poi.nearby.PoiEmptyView;

public final class NearbyPoiHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PoiEmptyView nearbyPresenter;

    public NearbyPoiHolder(PoiEmptyView poiEmptyView, ViewGroup viewGroup) {
        // super must run first, so the view is built for this parent before the PatchProxy check.
        super(poiEmptyView.obtainView(viewGroup));
        Object[] objArr = {poiEmptyView, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy dispatches the call, the body is skipped and nearbyPresenter is never
        // set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.nearbyPresenter = poiEmptyView;
    }
}
