/*
 * Defines the shared base for the goods-list action bars. Each subclass must supply two hooks: one
 * binds a menu response and the other reacts to a scroll fraction. The constructor builds a single
 * search click listener that subclasses attach to their own search views. On a click, that
 * listener sends a tracking event with the store id and container type, then opens the in-shop
 * search page. It passes the store's sale text as the search placeholder, and the store object
 * rides along as a router extra.
 */
package com.sankuai.waimai.store.viewblocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.goods.list.base.GoodsListBasePresenter;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActionBarBlock extends GoodsListBasePresenter {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned in the constructor, unless the redirect branch returns first. Subclasses attach
     * this to their search views instead of building their own handler.
     */
    public View.OnClickListener searchClickListener;

    public abstract void bindMenuResponse(RestMenuResponse restMenuResponse);

    public abstract void setScrollFraction(float f);

    public BaseActionBarBlock(@NonNull GoodsListContext goodsListContext) {
        super(goodsListContext);
        // When PatchProxy reports support, the call is handed to accessDispatch and the listener
        // below is never built.
        if (PatchProxy.isSupport(new Object[]{goodsListContext}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{goodsListContext}, this, patchRedirect, false, "");
            return;
        }
        searchClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The tracking event is sent before any routing. A click is logged even when the
                // GoodsRouter redirect below ends the handler early.
                Map<String, Object> a = new HashMap<>();
                a.put("", BaseActionBarBlock.this.poiManager.getPoiId());
                a.put("container_type", BaseActionBarBlock.this.poiManager.getContainerType());
                JudasTracker.createClick(BaseActionBarBlock.this.delegate.getPageId(), "").setValues(a).send();
                Context context = BaseActionBarBlock.this.context;
                long poiId = BaseActionBarBlock.this.poiManager.getPoiId();
                Poi poi = BaseActionBarBlock.this.poiManager.poi;
                // If the GoodsRouter redirect is active, this dispatch replaces the whole
                // navigation that follows.
                if (PatchProxy.isSupport(new Object[]{context, new Long(poiId), poi}, null, GoodsRouter.changeQuickRedirect, true, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, new Long(poiId), poi}, null, GoodsRouter.changeQuickRedirect, true, "");
                    return;
                }
                // A null store and an empty sale text both give an empty placeholder, so the key
                // is always present in params.
                String placeholder = poi != null && !StringUtils2.isEmpty(poi.poiSpuSaleText) ? poi.poiSpuSaleText : "";
                HashMap<String, String> params = new HashMap<>();
                // Only the placeholder is encoded. The same params map is turned into the URL
                // query and is also passed to Router.putParams.
                params.put("poi_search_placeholder", GoodsRouter.encode(placeholder));
                params.put("", String.valueOf(poiId));
                String query = GoodsRouter.buildQuery(params);
                String url = GoodsRouter.appendQuery(PageUris.inShopSearch, query);
                Router.getInstance().putParams(params).putExtra("", poi).open(context, url);
            }
        };
    }
}
