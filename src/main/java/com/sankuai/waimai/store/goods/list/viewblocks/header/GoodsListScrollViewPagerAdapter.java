/*
 * A banner pager for store operation items. Each page shows an item's picUrl, and a tap opens the
 * item's scheme through the Router after the from parameter is added. When the store is valid, a
 * tap also sends a tracking event with the banner id, the position and store details. When the
 * hosting context is an ExposeTarget, each created page registers an exposure entity with the same
 * details, so that views of the banner can be reported. The PoiManager passed to the constructor
 * supplies the store details to both the click path and the exposure path.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.constant.GoodsListUrlUtils;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.banner.BannerPagerAdapter;
import com.sankuai.waimai.store.newwidgets.banner.ImageBannerPagerAdapter;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.PoiOperationItem;
import com.sankuai.waimai.store.router.Router;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListScrollViewPagerAdapter extends ImageBannerPagerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Supplies the store id and container type for both click events and exposure entities.
     */
    private PoiManager poiManager;

    @Override
    public final String getImageUrl(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // A missing item gives an empty URL rather than null.
        PoiOperationItem poiOperationItem = (PoiOperationItem) getItem(i);
        return poiOperationItem != null ? poiOperationItem.picUrl : "";
    }

    @Override
    public final void onImageClick(ImageView imageView, Object item, int i) {
        PoiOperationItem poiOperationItem = (PoiOperationItem) item;
        Object[] objArr = {imageView, poiOperationItem, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // A tap on a null item is ignored entirely: no event is sent and nothing is opened.
        if (poiOperationItem != null) {
            Map<String, Object> hashMap = new HashMap<>();
            // Tracking is skipped when there is no store or the store is not valid, but the
            // navigation below still happens.
            if (!(this.poiManager == null || !this.poiManager.isValid())) {
                // The position is put into the map and then again on the event builder, both times
                // with the same value i.
                hashMap.put("index", Integer.valueOf(i));
                hashMap.put("", Long.valueOf(this.poiManager.getPoiId()));
                hashMap.put("container_type", Integer.valueOf(this.poiManager.getContainerType()));
                JudasTracker.newEvent(this.context, "").withContext(this.context).putAll(hashMap).put("banner_id", Long.valueOf(poiOperationItem.bannerId)).put("activity_type", "").put("index", Integer.valueOf(i)).send();
            }
            // The scheme gets the from parameter added before the Router opens it.
            Router.open(this.context, GoodsListUrlUtils.addFromParam(poiOperationItem.scheme));
        }
    }

    @Override
    public final View createItemView(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // The page view comes from the base adapter. An exposure entity is added only when a view
        // was created and the context can act as an ExposeTarget.
        View itemView = super.createItemView(i);
        if (itemView != null && (this.context instanceof ExposeTarget)) {
            // The entity is identified by its position, written as a string, together with the
            // created view.
            ExposeEntity exposeEntity = new ExposeEntity("", itemView, String.valueOf(i));
            PoiOperationItem poiOperationItem = (PoiOperationItem) getItem(i);
            // A page whose item is missing is reported with banner id 0.
            long bannerId = poiOperationItem == null ? 0L : poiOperationItem.bannerId;
            exposeEntity.put("", Long.valueOf(this.poiManager.getPoiId())).put("container_type", Integer.valueOf(this.poiManager.getContainerType())).put("banner_id", Long.valueOf(bannerId)).put("activity_type", "").put("index", Integer.valueOf(i));
            ExposeManager.getInstance().addExpose((ExposeTarget) this.context, exposeEntity);
        }
        return itemView;
    }

    /**
     * The context, list and listener go to the base adapter; only the PoiManager is kept here for
     * tracking.
     */
    public GoodsListScrollViewPagerAdapter(Context context, List<PoiOperationItem> list, PoiManager poiManager2, BannerPagerAdapter.BannerListener aVar) {
        super(context, list, aVar);
        Object[] objArr = {context, list, poiManager2, aVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.poiManager = poiManager2;
    }
}
