/*
 * RecyclerView holder for an SPU cell view; it creates one ExposeEntity per holder, keyed by the
 * page id, and registers it with ExposeManager when the cell's context implements ExposeTarget.
 */
package com.sankuai.waimai.store.poilist.viewholders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.views.cell.view.SpuFlowerCellView;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

/**
 * spu 单元格
 */
public final class SpuFlowerHolder extends BaseRecyclerViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PoiListParam pageParam;
    public ExposeEntity exposeEntity;
    public SpuFlowerCellView cellView;

    public SpuFlowerHolder(SpuFlowerCellView view, PoiListParam pageParam) {
        super(view);
        if (PatchProxy.isSupport(new Object[]{view, pageParam}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view, pageParam}, this, changeQuickRedirect, false, "");
            return;
        }
        this.cellView = view;
        this.pageParam = pageParam;
        // pageParam must be non-null; the entity wraps the cell view itself, so there is one
        // entity per holder.
        exposeEntity = new ExposeEntity(pageParam.pageId, "", view);
        // If the view was created with a wrapping context instead of the activity, this check
        // fails and no entity is registered.
        if (view.getContext() instanceof ExposeTarget) {
            ExposeManager.getInstance().register((ExposeTarget) view.getContext(), exposeEntity);
        }
    }
}
