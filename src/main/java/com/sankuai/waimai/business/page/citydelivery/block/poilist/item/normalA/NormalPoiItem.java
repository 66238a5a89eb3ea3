/*
 * Abstract presenter for one POI row that binds NormalPoiListItem to PoiItemViewModel through
 * RecyclerItemPresenter. It leaves two per-POI lookups to subclasses: the text for a POI at a row
 * position and the ordered count for a POI. NormalPoiItemHolder supplies both.
 */
package com.sankuai.waimai.business.page.citydelivery.block.poilist.item.normalA;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemBlock;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemPresenter;

public abstract class NormalPoiItem
        extends RecyclerItemPresenter<NormalPoiListItem, PoiItemViewModel> {
    /**
     * Read by each PatchProxy.isSupport check in this class to decide whether a call is
     * redirected.
     */
    public static ChangeQuickRedirect patchRedirect7;

    public abstract String getPoiText(int i, Poi poi);

    public abstract int getOrderedCount(Poi poi);

    /**
     * The cellBlock always reaches the superclass first; the patch dispatch can only run after
     * that.
     */
    public NormalPoiItem(RecyclerItemBlock cellBlock) {
        super(cellBlock);
        Object[] objArr = {cellBlock};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect7;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83a64da3c07019ba1d4ac7b8f14e6f9e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83a64da3c07019ba1d4ac7b8f14e6f9e");
        }
    }
}
