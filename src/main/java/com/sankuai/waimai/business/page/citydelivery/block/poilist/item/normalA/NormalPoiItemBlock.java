/*
 * Block for one normal POI row that builds its view logic and presenter and gives the view a tag
 * factory. buildView creates the NormalPoiListItem and keeps it in poiItem. buildPresenter creates
 * a NormalPoiItemHolder tied to this block. create then hands the tag factory to poiItem, so
 * buildView must have run before create reaches that step.
 */
package com.sankuai.waimai.business.page.citydelivery.block.poilist.item.normalA;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.item.PoiListItem;
import com.sankuai.waimai.business.page.common.list.PoiListTagFactory;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemLogic;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemPresenter;

public class NormalPoiItemBlock
        extends PoiListItem {
    /**
     * Read by each PatchProxy.isSupport check in this class to decide whether a call is
     * redirected.
     */
    public static ChangeQuickRedirect patchRedirect10;
    /**
     * Built lazily in create and kept across later create calls, so each block builds at most one
     * factory.
     */
    private PoiListTagFactory listAdapter;
    /**
     * Set only by buildView. create dereferences it, so a create that runs before any buildView
     * throws NullPointerException.
     */
    private NormalPoiListItem poiItem;

    @Override
    public final void create() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect10;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d65eb4ac8f8b90dea9dd6b607cc68a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d65eb4ac8f8b90dea9dd6b607cc68a9");
            return;
        }
        super.create();
        // The null check means repeated create calls reuse the existing factory and do not build a
        // new one.
        if (this.listAdapter == null) {
            this.listAdapter = new PoiListTagFactory(getContext());
        }
        this.poiItem.tagFactory = this.listAdapter;
    }

    @Override // com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemBlock
    public final RecyclerItemLogic buildView(Context context, RecyclerItemPresenter recyclerItemPresenter) {
        Object[] objArr = {context, recyclerItemPresenter};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect10;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e641d7e85ee8c1601d8500933833415", 4611686018427387904L)) {
            return (RecyclerItemLogic) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e641d7e85ee8c1601d8500933833415");
        }
        // Each call replaces poiItem, so create attaches the factory to the most recently built
        // view.
        this.poiItem = new NormalPoiListItem(context, recyclerItemPresenter);
        return this.poiItem;
    }

    @Override // com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemBlock
    public final RecyclerItemPresenter buildPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect10;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b428e088288136f2f608a172cbf3d7d8", 4611686018427387904L)) {
            return (RecyclerItemPresenter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b428e088288136f2f608a172cbf3d7d8");
        }
        // The holder's constructor casts this block's parent to PoiListBlock, so this block has to
        // sit under a PoiListBlock.
        return new NormalPoiItemHolder(this);
    }
}
