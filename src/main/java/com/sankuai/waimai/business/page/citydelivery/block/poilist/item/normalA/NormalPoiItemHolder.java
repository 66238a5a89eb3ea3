/*
 * Concrete presenter for a normal POI row that answers the two lookups NormalPoiItem leaves open
 * and reacts when a row is bound. The POI text comes from the ad icon URL in PageConfig2, read
 * with the context of the owning PoiListBlock, which is captured in the constructor. The ordered
 * count comes from GlobalCartManager, looked up by POI id. When a bound POI does not report 1 from
 * getIsDislikeReasonShow, bindView passes it to KingKongHelper and resets the adapter's selection.
 */
package com.sankuai.waimai.business.page.citydelivery.block.poilist.item.normalA;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.PoiListBlock;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.item.PoiListItem;
import com.sankuai.waimai.business.page.common.config.PageConfig2;
import com.sankuai.waimai.business.page.kingkong.KingKongHelper;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemViewModel;

public final class NormalPoiItemHolder
        extends NormalPoiItem {
    /**
     * Read by each PatchProxy.isSupport check in this class to decide whether a call is
     * redirected.
     */
    public static ChangeQuickRedirect patchRedirect11;

    /**
     * Parent block taken from the PoiListItem at construction. getPoiText reads its context.
     */
    private PoiListBlock poiListBlock;

    @Override // com.sankuai.waimai.business.page.citydelivery.block.poilist.item.normalA.NormalPoiItem
    public final String getPoiText(int i, Poi poi) {
        Object[] objArr = {Integer.valueOf(i), poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect11;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5369d16fd2117270270baf665ba5630b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5369d16fd2117270270baf665ba5630b");
        }
        // Both arguments are ignored, so every row gets the same ad icon URL from PageConfig2.
        return PageConfig2.getInstance().getAdIconUrl(this.poiListBlock.getContext());
    }

    @Override // com.sankuai.waimai.business.page.citydelivery.block.poilist.item.normalA.NormalPoiItem
    public final int getOrderedCount(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect11;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ab7c1972d2a3aaade9ac8366fe80d87", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ab7c1972d2a3aaade9ac8366fe80d87")).intValue();
        }
        // poi must be non-null, since its id is read directly. The count is whatever
        // GlobalCartManager holds for that id.
        return GlobalCartManager.getInstance().getOrderedNum(poi.getId());
    }

    @Override
    public final void bindView(View view, PoiItemViewModel recyclerItemViewModel, int i) {
        PoiItemViewModel poiItemViewModel = recyclerItemViewModel;
        Object[] objArr = {view, poiItemViewModel, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect11;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba188b797eb01835d6576bb20545f884", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba188b797eb01835d6576bb20545f884");
            return;
        }
        // Nothing happens for a model with no Poi, or when getIsDislikeReasonShow returns 1.
        Poi value = poiItemViewModel.getValue();
        if (value != null && value.getIsDislikeReasonShow() != 1) {
            // The cast needs the row view's context to be an Activity; any other Context type
            // throws ClassCastException.
            KingKongHelper.onPoiBound((Activity) view.getContext(), value);
            // Runs on every bind that passes the check above, so each such bind sets the inherited
            // adapter's selectedPosition to -1 and notifies its whole data set.
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
        }
    }

    public NormalPoiItemHolder(PoiListItem poiListItem) {
        super(poiListItem);
        Object[] objArr = {poiListItem};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect11;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8a174ecf653bf2bb1eb19610f633040", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8a174ecf653bf2bb1eb19610f633040");
            return;
        }
        // The cast throws ClassCastException when the item's parent is not a PoiListBlock.
        this.poiListBlock = (PoiListBlock) poiListItem.parent;
    }
}
